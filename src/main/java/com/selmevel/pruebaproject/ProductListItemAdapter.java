/*
 * Base adapter over a list of Producto rows that draws each row as a ProductItemList. Subclasses
 * change only getView and use the protected activity as the row context.
 */
package com.selmevel.pruebaproject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ProductListItemAdapter extends BaseAdapter {

	protected Activity activity;
	private List<Producto> listProductos;

	public ProductListItemAdapter(Activity activity, List<Producto> listProductos) {
		this.activity = activity;
		this.listProductos = listProductos;
	}

	public int getCount() {
		return listProductos.size();
	}

	public Object getItem(int position) {
		return listProductos.get( position );
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return new ProductItemList(activity, listProductos.get(position));
	}

}
