/*
 * Fragment that lists a product's variable fields as title and description pairs. It reads the
 * product key from the hosting ProductDetailsActivity and asks the API for that product's fields.
 * Each cursor row is copied into a VarField, and the list is shown through
 * VarFieldListItemAdapter. Any exception, including a null cursor or a host of another type, is
 * logged and leaves the fragment without a view.
 */
package com.selmevel.pruebaproject;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TabFeaturesActivity extends Fragment {
    private List<VarField> listVarFields;
    private ListView list;
    private VarFieldListItemAdapter adapter;
    private long valorkey;
	private DataManager DBManager=null;
    private ApiManager am=null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		RelativeLayout ll;
		
		if (container == null) {
	        ll=null;
	    }else{

			try{
				ll = (RelativeLayout)   inflater.inflate(R.layout.activity_tab_features,
						container, false);
				list = (ListView) ll.findViewById(R.id.listFeatures);
				
				am = new ApiManager(getActivity());
				listVarFields = new ArrayList<VarField>();
				
	            ProductDetailsActivity fa = (ProductDetailsActivity) getActivity();
	            valorkey=fa.getIdKey();
	            		
                Cursor c = am.getProductsCamposVariables(valorkey);

                if(c.moveToFirst()){
					do{
						// Columns are read by position, not by name: index 1 becomes the title and
						// index 4 the description. The query must keep its columns in that order.
						String tipo = c.getString(1);
						String descripcion = c.getString(4);
	    				
						VarField varfield = new VarField();
						varfield.setTitulo(tipo);
						varfield.setDescripcion(descripcion);
						
						listVarFields.add(varfield);
						
					}while (c.moveToNext());
				}
				// An empty cursor also reaches this line, so any non-null cursor is closed.
				c.close();
			
                adapter = new VarFieldListItemAdapter(getActivity(), listVarFields);
    	        
                list.setAdapter(adapter);				
    	        
				} catch (Exception e) {
					Log.d("ERROR", "ERROR IN CODE: " + e.toString());  
			        e.printStackTrace();  
			        ll=null;
				}
	    }
		return ll;
		
	}
}
