/*
 * Array adapter whose rows are built fresh as ProductItemList views. The resource id only reaches
 * the superclass.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows are ProductItemList views, which the click handlers cast to reach the product.
 */
public class ProductListArrayAdapter extends ArrayAdapter<Producto> {

	public ProductListArrayAdapter(Context context, int resource, ArrayList<Producto> productos) {
		super(context, resource, productos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new row and starts a new image download.
		return new ProductItemList(getContext(), getItem(position));
	}

}
