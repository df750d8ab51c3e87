/*
 * Screen for a final guide step. It reads the step id and name from the intent, titles the action
 * bar, and builds three tabs whose fragments share the step through getIdKey. FragmentTabListener
 * swaps tab content inside the activity's own content area, so no layout is set here.
 */
package com.selmevel.pruebaproject;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A final step of the selection guide: its products, the evaluation of the supports and the
 * application method, as tabs.
 */
public class FinalActivity extends SherlockFragmentActivity {

	private long idKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		// The int extra is widened to long, and a missing "key" gives 0.
		idKey = b.getInt("key");

		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("Guía de Selección");
		ab.setSubtitle(b.getString("name"));
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The products tab is created first: it reads "key" from the intent and clears it, and the
		// other tabs then ask getIdKey().
		ab.addTab(ab.newTab().setText("Productos").setTabListener(new FragmentTabListener(new TabProductsActivity())));
		ab.addTab(ab.newTab().setText("Soportes").setTabListener(new FragmentTabListener(new SupportEvaluationsActivity())));
		ab.addTab(ab.newTab().setText("Aplicación").setTabListener(new FragmentTabListener(new AppMethodsActivity())));
	}

	public long getIdKey() {
		return idKey;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes this screen, so whatever opened it reappears.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
