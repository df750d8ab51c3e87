/*
 * Builds the launcher activity and prints its title and a walk of its content view, to give a
 * quick look at the first screen; it asserts nothing.
 */
package com.selmevel.pruebaproject;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: builds the launcher activity under Robolectric, against the API stand-in, and prints
 * what its screen shows. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + main.getTitle());
		print(main.findViewById(android.R.id.content));
	}

	/**
	 * Depth-first walk. A ListView prints each adapter item's string form and is not descended
	 * into. A TextView, including a Button, prints its text in brackets. Any other ViewGroup
	 * recurses into its children in order, and other views print nothing.
	 */
	private static void print(View v) {
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println("  - " + list.getAdapter().getItem(i));
		} else if (v instanceof TextView) {
			System.out.println("[" + ((TextView) v).getText() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
		}
	}

}
