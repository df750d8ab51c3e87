/*
 * Shows one document. The "titulo" extra becomes the action bar title, the "url" extra is loaded
 * into the layout's WebView, and Home closes the screen.
 */
package com.selmevel.pruebaproject;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows a product's document: its title in the action bar and its URL in a WebView.
 */
public class WebViewActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = getIntent().getExtras();
		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle(b.getString("titulo"));

		setContentView(R.layout.activity_web_view);
		WebView wv = (WebView) findViewById(R.id.webViewDocumento);
		wv.loadUrl(b.getString("url"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the screen instead of navigating up, so the previous screen on the back
		// stack reappears.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
