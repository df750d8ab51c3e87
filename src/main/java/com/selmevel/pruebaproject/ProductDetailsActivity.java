/*
 * Loads one product's details synchronously in onCreate and stores them in fields. Only then does
 * it add the description and features tabs, whose fragments read the data back through the
 * getters. If the lookup fails, the fields stay null and the tabs are still built.
 */
package com.selmevel.pruebaproject;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A product, loaded before its tabs are built: the description with its documents, and the
 * variable fields.
 */
public class ProductDetailsActivity extends SherlockFragmentActivity {

	private long idKey;
	private String nombre;
	private String descripcion;
	private String urlPdfDoc;
	private String familySlug;
	private String slug;
	private String thumbUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The product id comes from the int "key" extra that the product lists put in the intent.
		idKey = getIntent().getExtras().getInt("key");

		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("Detalles del producto");

		Cursor c = new ApiManager(this).getProductDetails(idKey);
		// Only the first row is read. A null cursor and an empty one both lead to the toast.
		if (c != null && c.moveToFirst()) {
			nombre = c.getString(c.getColumnIndex("name"));
			descripcion = c.getString(c.getColumnIndex("description"));
			urlPdfDoc = c.getString(c.getColumnIndex("url_pdf_doc"));
			familySlug = c.getString(c.getColumnIndex("family_slug"));
			slug = c.getString(c.getColumnIndex("slug"));
			thumbUrl = c.getString(c.getColumnIndex("thumb_url"));
		} else {
			Toast.makeText(this, "No se han encontrado resultados.", Toast.LENGTH_SHORT).show();
		}
		// Closed in both branches, once the values have been copied out as strings.
		if (c != null)
			c.close();

		// The tabs come after the fields are filled, so the fragment created when the first tab is
		// selected already sees them.
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		ab.addTab(ab.newTab().setText("Descripción").setTabListener(new FragmentTabListener(new TabDescripcionActivity())));
		ab.addTab(ab.newTab().setText("Características").setTabListener(new FragmentTabListener(new TabFeaturesActivity())));
	}

	public long getIdKey() {
		return idKey;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getUrlPdfDoc() {
		return urlPdfDoc;
	}

	public String getFamilySlug() {
		return familySlug;
	}

	public String getSlug() {
		return slug;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
