/*
 * Opens FinalActivity for final step 4 and walks its three tabs. It checks the product count and
 * rows, the evaluation and method lists, and that returning to the first tab shows the same
 * products.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
public class FinalActivityTest {

	private static void select(FinalActivity f, int tab) {
		ActionBar ab = f.getSupportActionBar();
		ab.selectTab(ab.getTabAt(tab));
		// Idling the main looper runs the pending fragment transaction, so the selected tab's
		// views exist before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTheProductsEvaluationsAndMethodsOfAFinalStep() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
				.putExtra("key", 4).putExtra("name", "Colocación de cerámica > Exterior");
		FinalActivity f = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();

		// The first tab is read without selecting it, because it becomes selected when it is
		// added.
		assertEquals("Necesitas 2 productos", ((TextView) f.findViewById(R.id.textViewNum)).getText().toString());
		ListView productos = (ListView) f.findViewById(R.id.listProducts);
		assertEquals(Arrays.asList("Cemento cola flexible", "Cemento cola rápido"), Ui.rows(productos));
		Intent detalles = Ui.tap(f, productos, 1);
		assertEquals(ProductDetailsActivity.class.getName(), detalles.getComponent().getClassName());
		assertEquals(12, detalles.getIntExtra("key", 0));

		select(f, 1);
		ListView evaluaciones = (ListView) f.findViewById(R.id.listViewEvaluaciones);
		assertEquals(Arrays.asList("Limpieza", "Planeidad"), Ui.rows(evaluaciones));
		// Evaluation descriptions hold HTML with numbered lines.
		assertTrue(((Producto) evaluaciones.getAdapter().getItem(1)).getDescripcion().contains("line-height: 14px;\">2. Comprobar"));

		select(f, 2);
		ListView metodos = (ListView) f.findViewById(R.id.listMethods);
		// Method rows are titled by their number alone, and the step text stays in the HTML
		// description.
		assertEquals(Arrays.asList("1. ", "2. "), Ui.rows(metodos));
		assertEquals("<p>Extender con llana dentada.</p>", ((Producto) metodos.getAdapter().getItem(1)).getDescripcion());

		select(f, 0);
		// Going back to tab 0 re-attaches the same fragment, whose list still holds both products.
		assertEquals(Arrays.asList("Cemento cola flexible", "Cemento cola rápido"), Ui.rows((ListView) f.findViewById(R.id.listProducts)));
	}

}
