/*
 * Keeps one fragment per tab alive across tab switches. The first selection adds it to the
 * activity's content view, and later switches detach and re-attach it.
 */
package com.selmevel.pruebaproject;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

/**
 * Shows a tab's fragment in the activity's content: added when its tab is first selected, then
 * detached and attached again, so the same instance is kept.
 */
public class FragmentTabListener implements ActionBar.TabListener {

	private final Fragment fragment;

	public FragmentTabListener(Fragment fragment) {
		this.fragment = fragment;
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// isDetached is false both before the first add and while the fragment is shown. The shown
		// case does not arrive here, because unselecting detaches first and reselecting goes to
		// onTabReselected.
		if (fragment.isDetached())
			ft.attach(fragment);
		else
			ft.add(android.R.id.content, fragment);
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.detach(fragment);
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

}
