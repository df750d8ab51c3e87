/*
 * Same list behaviour as ProductListItemAdapter, but each evaluation step is drawn as a
 * TitleDescriptionItemList built on the shared activity.
 */
package com.selmevel.pruebaproject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The steps of an evaluation, as title and description rows.
 */
public class SupportEvaluationsListItemAdapter extends ProductListItemAdapter {

	public SupportEvaluationsListItemAdapter(Activity activity, List<Producto> listEvaluaciones) {
		super(activity, listEvaluaciones);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns Object, so the cast back to Producto is needed.
		return new TitleDescriptionItemList(activity, (Producto) getItem(position));
	}

}
