/*
 * Lists guide step titles as plain text rows. MainActivity keeps a parallel id list, so a row's
 * position finds its step.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row for each step title of the selection guide.
 */
public class GuiaSeleccionAdapter extends ArrayAdapter<String> {

	public GuiaSeleccionAdapter(Context context, List<String> pasos) {
		super(context, android.R.layout.simple_list_item_1, pasos);
	}

}
