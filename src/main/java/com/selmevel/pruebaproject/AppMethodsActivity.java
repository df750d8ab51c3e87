/*
 * Fragment listing the application-method steps of one guide step. It reads the step id from the
 * host activity's intent extras, or from FinalActivity.getIdKey when that read throws. When
 * online, it asks ApiManager.getMetodosEnt for the step's "methods" rows and turns each row into a
 * numbered Producto. The list is bound through MethodsListItemAdapter. Any exception during setup
 * is logged and the inflated view is still returned.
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/* Lista los pasos del metodo de aplicacion */  

public class AppMethodsActivity extends Fragment {
	
	private DataManager DBManager = null;
	private ApiManager am=null;
	
	private List<Producto> listMethods;
	private ListView list;
	private MethodsListItemAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_app_methods, container, false);		
		if (container == null) {
	        return null; 
	    }
		
		try {

	        list = (ListView) root.findViewById(R.id.listMethods);
	        TextView tv = (TextView) root.findViewById(R.id.titleMethods);
	        
	        listMethods = new ArrayList<Producto>();
	        
	        am=new ApiManager(getActivity());
	        
			// Read of data...
			
			Cursor cursor;
			long value;
			
			try {
				// Clearing the intent after reading it means a later getIntent() returns null, so
				// a later onCreateView throws here and takes the FinalActivity fallback.
				Bundle b = getActivity().getIntent().getExtras();
				getActivity().getIntent().setData(null); 
				getActivity().setIntent(null);
				value = b.getInt("key");

			} catch (Exception e) {
				// If the host is not a FinalActivity, this cast throws to the outer catch, and the
				// view is returned with no adapter.
				FinalActivity fa=(FinalActivity) getActivity();
				value=fa.getIdKey();
			}
			
			if (am.isConnected()) {

		        tv.setText("Método de aplicación: Pasos a seguir");
				
				// A null cursor means either the request failed or the "methods" array was empty,
				// since getMyCursor builds no cursor for zero elements.
				cursor=am.getMetodosEnt(value);
				
				if (cursor!=null) {
					if (cursor.moveToFirst()){
						int order=1;
						do {
							int index = cursor.getColumnIndex("description");
							String descripcion = cursor.getString(index);
							index = cursor.getColumnIndex("picture_url");
							String url = cursor.getString(index);
						
							Producto product = new Producto();
							// Postfix increment titles rows "1. ", "2. ", and so on in cursor
							// order.
							product.setTitulo(order+++". ");
							product.setDescripcion(descripcion); 
							product.setImagenURL(url);  
							listMethods.add(product);
							
						} while(cursor.moveToNext());
					}
					cursor.close();

				}
				else {
					Toast toast = Toast.makeText(getActivity().getApplicationContext(), "No se han encontrado resultados.", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			else {

				Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Necesita una conexion a internet para trabajar con esta app.", Toast.LENGTH_SHORT);
				toast.show();
			}
				
			// The adapter is set even when offline or on no results, so the list then shows empty.
			adapter = new MethodsListItemAdapter(getActivity(), listMethods);
			list.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			if (DBManager != null)
				DBManager.close();				
			
		}
		
		catch (Exception e) {
			Log.d("ERROR", "ERROR IN CODE: "+e.toString());
			e.printStackTrace();
			
		}		
		return root;
	}	
}
