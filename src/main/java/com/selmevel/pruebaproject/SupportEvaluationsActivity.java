/*
 * Fragment that lists a product's evaluation steps, each held as a Producto with a type and an
 * HTML description. It takes the product key from the activity's intent extras, then clears that
 * intent, so later creations fall back to the hosting FinalActivity. Each API row has its tabs and
 * newlines removed and its step number inserted into the HTML. Any exception while building the
 * view is logged and the fragment returns no view.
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

public class SupportEvaluationsActivity extends Fragment {
	private List<Producto> listEvaluaciones;
	private ListView list;
	private SupportEvaluationsListItemAdapter adapter;
	private DataManager DBManager=null;
    private ApiManager am=null;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		RelativeLayout ll;
		
		// A null container means there is no parent view to attach to, so nothing is inflated and
		// null is returned.
		if (container == null) {
	        ll=null;
	    }else{

			try{
				ll = (RelativeLayout)   inflater.inflate(R.layout.activity_support_evaluations,
						container, false);
				
                TextView tv = (TextView) ll.findViewById(R.id.textViewEvaluaciones);
                tv.setText("Evaluaci\u00f3n de Soportes");
    			list = (ListView) ll.findViewById(R.id.listViewEvaluaciones);		
    			
    			listEvaluaciones=new ArrayList<Producto>();
    			
    	        
    			am = new ApiManager(getActivity());		
    			
    	        long value;        	        
    			try{
    	        	// The bundle is read before the intent is cleared. Once cleared, getIntent()
    	        	// returns null, so the next creation throws into the catch and uses the
    	        	// FinalActivity key instead. A bundle without "key" gives 0.
    	        	Bundle b = getActivity().getIntent().getExtras();
    	 	         getActivity().getIntent().setData(null); 
    	        	 getActivity().setIntent(null);	        	        	 
    	        	 value = b.getInt("key");	        	 
    	        }
    	        catch (Exception e) {
    	        	// No intent extras available: take the key from the hosting activity
    	        	FinalActivity fa = (FinalActivity) getActivity();
    	        	// If the host is not a FinalActivity, this cast throws, and the outer catch
    	        	// turns that into a null view.
    	        	value = fa.getIdKey();
    	        }

        		if(am.isConnected()){
        			Cursor c = am.getEvaluacionesEnt(value);
        			
        			if(c!=null){
    	    			if (c.moveToFirst()) {
    	    				do {
    	    					
    	    					String nombre  = c.getString(c.getColumnIndex("type"));
    	    					
    	    					String descripcion  = c.getString(c.getColumnIndex("description"));
    	    					// Removing tabs and newlines puts the HTML on one line before the
    	    					// step number is inserted.
    	    					descripcion = descripcion.replaceAll("\t", "");
    	    					descripcion = descripcion.replaceAll("\n", "");
    	    					
    	    					long orden = c.getLong(c.getColumnIndex("step_order"));
    	    				
    	    					// Inserts the step number right after the first occurrence of that
    	    					// exact style text. For example, step_order 3 turns line-height:
    	    					// 14px;">Check into line-height: 14px;">3. Check. Descriptions
    	    					// without that text stay unchanged.
    	    					descripcion = descripcion.replaceFirst("line-height: 14px;\">", "line-height: 14px;\">"+orden+". ");
	    						Producto product = new Producto();
	    						product.setTitulo(nombre);
	    						product.setDescripcion(descripcion);
	    						
	    						listEvaluaciones.add(product);
    	    					
    	    				} while (c.moveToNext());
    	    			}
    	    			// Closed only on the non-null path, which an empty cursor also reaches.
    	    			c.close();
        			}else{
        				Toast t2 = Toast.makeText(getActivity().getApplicationContext(),
        						"No se han encontrado resultados.",
        						Toast.LENGTH_SHORT); 
        				t2.show();
                	}
        		}
        		else{
        			Toast t2 = Toast.makeText(getActivity().getApplicationContext(),
    						"Necesita una conexion a internet para trabajar con esta app.",
    						Toast.LENGTH_SHORT);
    				t2.show();      
                }
    	        // Built after every branch, so failed or empty lookups still get an empty list.
    	        adapter = new SupportEvaluationsListItemAdapter(getActivity(), listEvaluaciones);	        		        
    	        list.setAdapter(adapter);
    	        adapter.notifyDataSetChanged();	        
        	}
			catch (Exception e){
				Log.d("ERROR", "ERROR IN CODE: " + e.toString());  
		        e.printStackTrace();  
		        ll=null;
			}
		}
		return ll;
		
	    }
	}
