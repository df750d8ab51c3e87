/*
 * Helpers the tests use to act as a user and read back what happened. Taps and presses go through
 * the real click paths, then return the next intent the shadow activity recorded, so callers see
 * what would start without launching it. rows turns a list into comparable strings, and the two
 * "without" helpers change the network or proxy state before a screen is built.
 */
package com.selmevel.pruebaproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the tests do as a user: tap a row or a button, and see what is listed or started. */
class Ui {

	/**
	 * getView builds a fresh row for the position so the click listener gets a view; the position
	 * also serves as the id. The result is null when the tap started nothing.
	 */
	static Intent tap(Activity a, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent press(Activity a, String text) {
		button(a.findViewById(android.R.id.content), text).performClick();
		// Idling runs whatever the click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Returns the first Button, in depth-first order, whose text matches exactly, or null, in
	 * which case press fails with a NullPointerException.
	 */
	private static View button(View v, String text) {
		if (v instanceof Button && text.equals(((Button) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = button(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Runs the steps with the API unreachable: the JVM's proxy points at a closed port. */
	static void withoutApi(Runnable steps) {
		// The current value is kept so that finally can restore it once the steps have run.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** The device has no active network. */
	static void withoutConnection() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// A Producto shows its title. Any other item uses String.valueOf, so a null item
			// appears as "null".
			rows.add(item instanceof Producto ? ((Producto) item).getTitulo() : String.valueOf(item));
		}
		return rows;
	}

}
