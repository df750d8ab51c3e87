/*
 * Drives the catalogue screens under Robolectric: browsing families to a product, searching by
 * name and family, searching by barcode, and the messages shown when nothing loads. Each test
 * builds the activity, reads the list rows, and checks the intents that taps and the search button
 * produce.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	@Test
	public void browsesTheFamiliesToAProduct() {
		FamiliasProductos familias = Robolectric.buildActivity(FamiliasProductos.class).setup().get();
		ListView lista = (ListView) familias.findViewById(R.id.listViewFamilias);
		assertEquals(Arrays.asList("Adhesivos cerámicos", "Morteros de revestimiento", "Pinturas", "Morteros de cal"), Ui.rows(lista));
		View fila = lista.getAdapter().getView(0, null, lista);
		// The first family row carries a solid colour background and an icon drawable.
		assertEquals(0xffe5352c, ((ColorDrawable) fila.getBackground()).getColor());
		assertNotNull(((ImageView) fila.findViewById(R.id.icoFamilia)).getDrawable());
		// Pressing "Buscar" is expected to lead to an intent for SearchActivity.
		assertEquals(SearchActivity.class.getName(), Ui.press(familias, "Buscar").getComponent().getClassName());

		Intent familia = Ui.tap(familias, lista, 0);
		// Tapping the first family passes its id 1 as "id_familia", and the activity built from
		// that intent lists the family's two products.
		assertEquals(1, familia.getIntExtra("id_familia", 0));
		FamiliaProducto productos = Robolectric.buildActivity(FamiliaProducto.class, familia).setup().get();
		ListView filas = (ListView) productos.findViewById(R.id.listViewFamiliaProducto);
		assertEquals(Arrays.asList("Cemento cola flexible", "Cemento cola rápido"), Ui.rows(filas));
		Intent detalles = Ui.tap(productos, filas, 1);
		assertEquals(ProductDetailsActivity.class.getName(), detalles.getComponent().getClassName());
		// The second product row carries product id 12 as "key" to the details screen.
		assertEquals(12, detalles.getIntExtra("key", 0));
	}

	@Test
	public void withoutAnAnswerTheCatalogueSaysSo() {
		Ui.withoutApi(new Runnable() {
			public void run() {
				FamiliasProductos familias = Robolectric.buildActivity(FamiliasProductos.class).setup().get();
				// Inside Ui.withoutApi, the families screen is expected to show its toast and an
				// empty list rather than fail.
				assertEquals("No se puede mostrar el catálogo en este momento.", ShadowToast.getTextOfLatestToast());
				assertTrue(Ui.rows((ListView) familias.findViewById(R.id.listViewFamilias)).isEmpty());
			}
		});
	}

	@Test
	public void searchesByNameAndFamily() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText texto = (EditText) search.findViewById(R.id.searchText);
		Spinner familia = (Spinner) search.findViewById(R.id.spinnerFamilia);
		ListView lista = (ListView) search.findViewById(R.id.listProductSearch);
		// Spinner position 0 is the entry that searches in all families.
		assertEquals("En todas las familias", familia.getSelectedItem().toString());

		texto.setText("mortero");
		search.findViewById(R.id.buttonsearch).performClick();
		lista = (ListView) search.findViewById(R.id.listProductSearch);
		assertEquals(Arrays.asList("Mortero monocapa", "Mortero de cal"), Ui.rows(lista));

		// Position 4 keeps the same search text but narrows the result to one product, whose tap
		// sends id 106.
		familia.setSelection(4);
		search.findViewById(R.id.buttonsearch).performClick();
		lista = (ListView) search.findViewById(R.id.listProductSearch);
		assertEquals(Arrays.asList("Mortero de cal"), Ui.rows(lista));
		assertEquals(106, Ui.tap(search, lista, 0).getIntExtra("key", 0));

		texto.setText("zzz");
		search.findViewById(R.id.buttonsearch).performClick();
		assertTrue(Ui.rows((ListView) search.findViewById(R.id.listProductSearch)).isEmpty());
		// A search with no match leaves the list empty and shows the no-results toast.
		assertEquals("No se han encontrado resultados", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAConnectionTheSearchSaysSoAndLeavesTheScreenFree() {
		Ui.withoutConnection();
		Robolectric.buildActivity(SearchActivity.class).setup();
		assertEquals("Necesita una conexion a internet para trabajar con esta app.", ShadowToast.getTextOfLatestToast());
		// A dialog is expected to have been created and to be closed again once the connection
		// toast appears.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void searchesByBarcode() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCodeActivity.class).putExtra("codigo", "8410000000042");
		SearchCodeActivity found = Robolectric.buildActivity(SearchCodeActivity.class, intent).setup().get();
		ListView lista = (ListView) found.findViewById(R.id.listViewSearchCode);
		assertEquals(Arrays.asList("Pintura impermeabilizante"), Ui.rows(lista));
		// A match hides the empty-list view. Reusing the intent with an unknown code builds a
		// second screen whose list is empty and whose empty view is visible.
		assertEquals(View.GONE, found.findViewById(R.id.empty_list_view_code).getVisibility());
		assertEquals(71, Ui.tap(found, lista, 0).getIntExtra("key", 0));

		intent.putExtra("codigo", "0000");
		SearchCodeActivity none = Robolectric.buildActivity(SearchCodeActivity.class, intent).setup().get();
		assertEquals(0, ((ListView) none.findViewById(R.id.listViewSearchCode)).getCount());
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty_list_view_code).getVisibility());
	}

}
