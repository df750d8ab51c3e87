/*
 * Opens the product details screen for product key 11 and checks everything it shows: title,
 * description, an image that loads asynchronously, the list of document downloads and the fields
 * tab of the action bar. Document rows are checked through the "url" extra their tap starts, and
 * one of them is followed into WebViewActivity to check its title and the URL it loads.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

	@Test
	public void showsAProductItsDocumentsAndItsFields() throws Exception {
		// The product is selected only by the integer "key" extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("key", 11);
		ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();

		assertEquals("Cemento cola flexible", ((TextView) p.findViewById(R.id.titleProductDetails)).getText().toString());
		assertEquals("Adhesivo flexible para cerámica en interior y exterior.",
				((TextView) p.findViewById(R.id.contentProductDetails)).getText().toString().trim());
		ImageView imagen = (ImageView) p.findViewById(R.id.imageProductDetails);
		// The image arrives asynchronously. The loop polls up to 50 times with 100 ms sleeps,
		// about five seconds, and idles the main looper each time so a posted result gets applied.
		// It stops as soon as the bitmap is 32 pixels wide.
		for (int i = 0; i < 50 && ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth() != 32; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(32, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
		ListView documentos = (ListView) p.findViewById(R.id.listDocumentsProduct);
		assertEquals(Arrays.asList("Descargar Ficha Técnica", "Descargar documento adjunto (1):Declaración de prestaciones",
				"Descargar documento adjunto (2):Hoja de seguridad"), Ui.rows(documentos));

		String base = "http://www.catalogo.example/es/productos/adhesivos/cemento-cola-flexible/";
		// Each row's URL is the product page base plus that row's own file name; row 2 is checked
		// only through its extra, while row 1 is also followed.
		assertEquals(base + "bajarpdf-doc_0_6_2.pdf", Ui.tap(p, documentos, 2).getStringExtra("url"));
		Intent documento = Ui.tap(p, documentos, 1);
		assertEquals(WebViewActivity.class.getName(), documento.getComponent().getClassName());
		assertEquals(base + "bajarpdf-doc_11_5_3.pdf", documento.getStringExtra("url"));
		// The expected title is the part of row 1 after the colon, and the web view must load
		// exactly the url it was given.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, documento).setup().get();
		assertEquals("Declaración de prestaciones", web.getSupportActionBar().getTitle());
		assertEquals(base + "bajarpdf-doc_11_5_3.pdf", shadowOf((WebView) web.findViewById(R.id.webViewDocumento)).getLastLoadedUrl());

		ActionBar ab = p.getSupportActionBar();
		// Selecting tab 1 brings up the features list, and idling the main looper lets the switch
		// and any posted work finish before listFeatures is looked up.
		ab.selectTab(ab.getTabAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		ListView campos = (ListView) p.findViewById(R.id.listFeatures);
		// Feature rows are VarField objects, so they are read through their getters rather than as
		// displayed text.
		VarField campo = (VarField) campos.getAdapter().getItem(0);
		assertEquals(2, campos.getAdapter().getCount());
		assertEquals("Rendimiento", campo.getTitulo());
		assertEquals("3 a 5 kg/m²", campo.getDescripcion());
	}

}
