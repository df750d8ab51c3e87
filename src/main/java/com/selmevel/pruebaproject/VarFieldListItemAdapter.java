/*
 * Adapts a list of VarField objects to list rows, building one VarFieldsList view per position
 * from the activity context.
 */
package com.selmevel.pruebaproject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class VarFieldListItemAdapter extends BaseAdapter {

	private Activity activity;
	private List<VarField> listVarFields;

	public VarFieldListItemAdapter(Activity activity, List<VarField> listVarFields) {
		this.activity = activity;
        this.listVarFields = listVarFields;
    }

	public int getCount() {
        return listVarFields.size();
    }

	public Object getItem(int position) {
		return listVarFields.get( position );
	}

	public long getItemId(int position) {
		// The row id is simply the position, not any id stored in the VarField.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row view is built on every call, and convertView is not reused.
		VarFieldsList lstItem = new VarFieldsList(activity, listVarFields.get(position));
		 
		return lstItem;
      
	}

}
