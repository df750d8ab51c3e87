/*
 * Drives the launcher and guide screens under Robolectric the way a user would, and checks the
 * rows each list shows and the intents each tap starts instead of letting the framework follow
 * them. Each screen is built by hand from the intent the previous tap produced, so the "key" and
 * "name" extras carry the position in the guide from one screen to the next. The last two tests
 * change the environment before building a screen, with the API unreachable or no active network,
 * and check the toast shown in place of a list.
 */
package com.selmevel.pruebaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void walksTheGuideFromTheLauncherToAFinalStep() {
		// setup() takes the activity through create, start and resume, and the rows are asserted
		// straight after, so the first list must be filled by the time setup returns.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView pasos = (ListView) main.findViewById(R.id.listViewPasosIniciales);
		assertEquals(Arrays.asList("Colocación de cerámica", "Revestimiento de fachadas"), Ui.rows(pasos));

		// The tap only records the started intent, so the second screen is built explicitly from
		// it below.
		Intent first = Ui.tap(main, pasos, 0);
		assertEquals(BetweenSteps.class.getName(), first.getComponent().getClassName());
		assertEquals(1, first.getIntExtra("key", 0));
		assertEquals("Colocación de cerámica", first.getStringExtra("name"));

		BetweenSteps between = Robolectric.buildActivity(BetweenSteps.class, first).setup().get();
		ListView hijos = (ListView) between.findViewById(R.id.listViewBetween);
		assertEquals(Arrays.asList("Interior", "Exterior"), Ui.rows(hijos));

		// Both taps come from the same screen: row 0 starts another BetweenSteps with key 3, while
		// row 1 starts FinalActivity with key 4 and a name that joins the parent name and the row
		// text with " > ".
		Intent next = Ui.tap(between, hijos, 0);
		assertEquals(BetweenSteps.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("key", 0));
		Intent last = Ui.tap(between, hijos, 1);
		assertEquals(FinalActivity.class.getName(), last.getComponent().getClassName());
		assertEquals(4, last.getIntExtra("key", 0));
		assertEquals("Colocación de cerámica > Exterior", last.getStringExtra("name"));

		// The ruta view shows the path so far as a toast; finishing afterwards is expected to use
		// the incoming_left enter animation.
		between.findViewById(R.id.ruta).performClick();
		assertEquals("Colocación de cerámica", ShadowToast.getTextOfLatestToast());
		between.finish();
		assertEquals(R.anim.incoming_left, shadowOf(between).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void theScannedCodeOpensTheBarcodeSearch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.press(main, "Búsqueda por código de barras");
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

		// Hands main a RESULT_OK carrying SCAN_RESULT, as the scanner would, and expects the
		// scanned text to reach SearchCodeActivity unchanged as the "codigo" extra.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8410000000042"));
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchCodeActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("8410000000042", search.getStringExtra("codigo"));

		// press finds buttons by their visible label, so these checks break if the label text
		// changes.
		assertEquals(FamiliasProductos.class.getName(), Ui.press(main, "Catálogo de productos").getComponent().getClassName());
		assertEquals(SearchActivity.class.getName(), Ui.press(main, "Búsqueda de productos").getComponent().getClassName());
	}

	@Test
	public void withoutAnAnswerTheGuideSaysSo() {
		// withoutApi puts the proxy port back in a finally block, so later tests run with the
		// usual port even if an assertion inside fails.
		Ui.withoutApi(new Runnable() {
			public void run() {
				Robolectric.buildActivity(MainActivity.class).setup();
				assertEquals("No es posible mostrar la guía de selección en este momento.", ShadowToast.getTextOfLatestToast());
				// Clearing the first toast proves the next message comes from BetweenSteps itself
				// and is not left over from MainActivity.
				ShadowToast.reset();
				Intent paso = new Intent(RuntimeEnvironment.getApplication(), BetweenSteps.class).putExtra("key", 1).putExtra("name", "A");
				Robolectric.buildActivity(BetweenSteps.class, paso).setup();
				assertEquals("No es posible mostrar la guía de selección en este momento.", ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void withoutConnectionSaysSo() {
		// The active network is removed before main is built, so main must show the connection
		// toast and leave the first list empty.
		Ui.withoutConnection();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Necesita una conexion a internet para trabajar con esta app.", ShadowToast.getTextOfLatestToast());
		assertTrue(Ui.rows((ListView) main.findViewById(R.id.listViewPasosIniciales)).isEmpty());
	}

}
