/*
 * Adds nothing to ProductListItemAdapter, so each method step is drawn as a full product row with
 * title, HTML text and image.
 */
package com.selmevel.pruebaproject;

import android.app.Activity;

import java.util.List;

/**
 * The steps of an application method: number, HTML description and picture, as product rows.
 */
public class MethodsListItemAdapter extends ProductListItemAdapter {

	public MethodsListItemAdapter(Activity activity, List<Producto> listMethods) {
		super(activity, listMethods);
	}

}
