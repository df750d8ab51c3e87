/*
 * Checks ApiManager's cursors against expected answers under Robolectric. One test covers
 * catalogue lookups, guide navigation and product data. The other covers the null or false results
 * expected for an unknown product and inside Ui.withoutApi.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

	private ApiManager am = new ApiManager(RuntimeEnvironment.getApplication());

	/**
	 * Reads the named column from the cursor's current position onward, so a fresh cursor yields
	 * every row in order.
	 */
	private static List<String> column(Cursor c, String name) {
		List<String> values = new ArrayList<String>();
		while (c.moveToNext())
			values.add(c.getString(c.getColumnIndex(name)));
		return values;
	}

	/**
	 * Takes alternating names and values, so an odd count throws on the missing last value.
	 */
	private static List<NameValuePair> params(String... pairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2)
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		return params;
	}

	@Test
	public void readsTheCatalogueThroughTheApi() throws Exception {
		assertEquals(Arrays.asList("1", "2", "7", "106"), column(am.getFamilias(null), "ident"));
		assertEquals(Arrays.asList("11", "12"), column(am.getAllProductos(params("family", "1")), "idproduct"));
		// A name search matches products 21 and 106. Adding family 2 keeps only 21, so both
		// filters apply together.
		assertEquals(Arrays.asList("21", "106"), column(am.getAllProductos(params("product_name", "mortero")), "idproduct"));
		assertEquals(Arrays.asList("21"), column(am.getAllProductos(params("family", "2", "product_name", "mortero")), "idproduct"));
		assertEquals(Arrays.asList("71"), column(am.getAllProductos(params("ean", "8410000000042")), "idproduct"));
		// No match gives an empty cursor, not null.
		assertEquals(0, am.getAllProductos(params("product_name", "zzz")).getCount());

		assertEquals(Arrays.asList("Colocación de cerámica", "Revestimiento de fachadas"), column(am.getPasosIniciales(), "step_title"));
		assertEquals(Arrays.asList("Interior", "Exterior"), column(am.getPasos(1), "step_title"));
		// Step 1 is not final and step 4 is. Step 4's products, method steps and evaluations are
		// then read.
		assertFalse(am.esFinal(1));
		assertTrue(am.esFinal(4));
		assertEquals(Arrays.asList("11", "12"), column(am.getProductos(4), "idproduct"));
		assertEquals(Arrays.asList("1", "2"), column(am.getMetodosEnt(4), "step_order"));
		assertEquals(Arrays.asList("Limpieza", "Planeidad"), column(am.getEvaluacionesEnt(4), "type"));

		assertEquals(Arrays.asList("Declaración de prestaciones", "Hoja de seguridad"), column(am.getDocumentosAdjuntosProducto(11), "description"));
		// Columns are read by index here: column 1 holds the field's title and column 4 its text.
		Cursor campos = am.getProductsCamposVariables(11);
		campos.moveToFirst();
		assertEquals("Rendimiento", campos.getString(1));
		assertEquals("3 a 5 kg/m²", campos.getString(4));
		assertEquals(Arrays.asList("adhesivos-es"), column(am.getProductDetails(11), "family_slug"));
	}

	@Test
	public void givesNullWithoutAnAnswer() throws Exception {
		// An unknown product id gives null rather than an empty cursor.
		assertNull(am.getProductDetails(99));
		Ui.withoutApi(new Runnable() {
			public void run() {
				assertNull(am.getFamilias(null));
				assertNull(am.getPasosIniciales());
				assertFalse(am.esFinal(4));
			}
		});
	}

}
