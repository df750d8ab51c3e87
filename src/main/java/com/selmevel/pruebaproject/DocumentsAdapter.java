/*
 * Shows a list of document strings, one per row, in the platform's single text row layout. Each
 * row shows its string as given.
 */
package com.selmevel.pruebaproject;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row for each document text of a product.
 */
public class DocumentsAdapter extends ArrayAdapter<String> {

	public DocumentsAdapter(Activity activity, List<String> documentos) {
		super(activity, android.R.layout.simple_list_item_1, documentos);
	}

}
