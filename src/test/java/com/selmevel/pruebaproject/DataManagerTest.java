/*
 * Exercises DataManager against the real catalogue file. Rows are inserted through a separate
 * connection, then DataManager's writes and queries are checked, and a second instance confirms
 * the data survives closing.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	private static String first(Cursor c, String column) {
		c.moveToFirst();
		return c.getString(c.getColumnIndex(column));
	}

	@Test
	public void writesQueriesAndReopensTheCatalogue() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Opened first because the direct connection below uses flags 0, read-write without
		// create, so the file must already exist.
		DataManager dm = new DataManager(app).open();

		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("catalogo.db").getPath(), null, 0);
		db.execSQL("INSERT INTO tiposfamilias (ident, descripcion, idIdioma, orden, slug) VALUES (1, 'Adhesivos', 1, 1, 'adhesivos-es')");
		db.execSQL("INSERT INTO productos (ident, nombre, idFamilia, idIdioma, slug, orden) VALUES (11, 'Cemento cola', 1, 1, 'cola', 1), (21, 'Mortero', 2, 1, 'mortero', 2)");
		db.execSQL("INSERT INTO productos_ean (ident, idean) VALUES (21, '8410000000035')");
		db.execSQL("INSERT INTO guiafichas (ident, inicio, todosPasos) VALUES (1, 12, '0#12#35#')");
		db.execSQL("INSERT INTO guiaproductosfichas (ident, idFicha, idProducto, idMetodo) VALUES (1, 1, 11, 3)");
		db.execSQL("INSERT INTO guiapasosmetodos (ident, descripcion) VALUES (2, 'Amasar')");
		db.execSQL("INSERT INTO guiaidpasosmetodos (ident, idPaso, idFicha, numPaso, idImagen) VALUES (7, 2, 1, 1, 0)");
		db.close();

		dm.insertarAdjunto(5, 11, 3, "Manual", "pdf", "2026-01-01");
		dm.insertarImagen(9, 11, 3, 0);
		// Changes the slug of product 11, which getProductDetails then reads back.
		dm.actualizarProducto(11, "cemento-cola");
		// Sets image 9 on method-step row 7 inserted above, which getPasosMetodos(1) then reports
		// for sheet 1.
		dm.actualizarPasos(7, 9);

		assertEquals("Manual", first(dm.getDocumentosAdjuntosProducto(11), "descripcion"));
		assertEquals("9", first(dm.getImagen(11), "_id"));
		assertEquals("cemento-cola", first(dm.getProductDetails(11), "slug"));
		assertEquals("9", first(dm.getPasosMetodos(1), "imagen"));
		assertEquals("Cemento cola", first(dm.getAllProductos("cola", 1), "nombre"));
		assertEquals(0, dm.getAllProductos("cola", 2).getCount());
		// The second argument filters by family: 1 keeps the match, 2 drops it, and 0 applies no
		// family filter, so "o" finds both products.
		assertEquals(2, dm.getAllProductos("o", 0).getCount());
		// Empty search text with family 2 still returns that family's product.
		assertEquals("Mortero", first(dm.getAllProductos("", 2), "nombre"));
		assertEquals("Mortero", first(dm.getProductosCodigo("8410000000035"), "nombre"));
		assertEquals("Cemento cola", first(dm.getProductos(35), "nombre"));
		assertEquals(0, dm.getProductos(12).getCount());

		dm.deleteAllAdjuntos();
		assertEquals(0, dm.getDocumentosAdjuntosProducto(11).getCount());
		dm.close();

		DataManager again = new DataManager(app).open();
		// The image inserted earlier is still there after closing and reopening, since
		// deleteAllAdjuntos removed only the documents.
		assertEquals(1, again.getImagen(11).getCount());
		again.close();
	}

}
