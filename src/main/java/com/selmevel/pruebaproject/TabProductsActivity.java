/*
 * Builds a fragment that lists the products for an integer key and opens a detail screen when a
 * row is tapped. onCreateView reads "key" from the hosting activity's launch intent, then sets
 * that intent to null. It asks ApiManager for a cursor and copies each row into a Producto,
 * recording its id in listIds in the same order. The products are bound through
 * ProductListItemAdapter, and the click handler maps a row position back to its id through
 * listIds. Any exception while building makes the method return null instead of a view.
 */
package com.selmevel.pruebaproject;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabProductsActivity extends Fragment  {

	private ListView list;
	private List<Producto> listProducto;
	private ProductListItemAdapter adapter;

	private DataManager DBManager = null;
	private ApiManager am = null;
	
    /**
     * Kept on the fragment instance, so a later onCreateView without intent extras reuses the last
     * key; it is 0 if none was ever read.
     */
    private long valorkey;
    
	/**
	 * Holds the ids in the same order as listProducto, so a row position indexes both lists. It is
	 * cleared on each build so ids never pile up.
	 */
	private List<Integer> listIds = new ArrayList<Integer>();
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    
		 View view=null;
		 // Without a parent container there is nothing to attach to, so no view is built.
		 if (container == null) {
	            // Currently in a layout without a container, so no
	            // reason to create our view.
	            return null;
	        }else{
	        	try{

	        		//Set the view of the fragment ListProducts
	        view = inflater.inflate(R.layout.activity_tab_products, container, false);
	        
	        list = (ListView)view.findViewById( R.id.listProducts );
	        TextView tv = (TextView)view.findViewById( R.id.textViewNum);
	   
	        listProducto = new ArrayList<Producto>();
	        listIds.clear();
	        

	        am = new ApiManager(getActivity());
	      
	        try{
	        	
	        	Bundle b = getActivity().getIntent().getExtras(); // Where the bundle is defined
	        	// Once the activity's intent is null, a later getIntent().getExtras() throws, so
	        	// the catch below keeps the stored key.
	        	getActivity().getIntent().setData(null);
	        	getActivity().setIntent(null);
	            // Bundle.getInt returns 0 when "key" is absent; a null bundle throws and is
	            // caught.
	            valorkey = b.getInt("key");
	            
	        }catch(Exception e){
	        	// No intent extras: keep the previously stored key
	        }
	    
	        
        	 Cursor c = am.getProductos(valorkey);
        	 
        	 // The count comes from the cursor before iteration, so it matches the rows added
        	 // below.
        	 tv.setText("Necesitas "+c.getCount()+" productos");
        	 if (c.moveToFirst()) {
        		    do {
        		    	Producto product = new Producto();
        		    	int columnIndex = c.getColumnIndex("idproduct");
						long idProducto = c.getLong(columnIndex);
        		    	columnIndex = c.getColumnIndex("name");
        		    	String name = c.getString(columnIndex);
        		    	columnIndex = c.getColumnIndex("description");
        		    	String description = c.getString(columnIndex);
        		    	columnIndex = c.getColumnIndex("thumb_url");
        		    	String thumb_url = c.getString(columnIndex);
  	        		    	
        		    	// The long id is narrowed to int, so values outside int range would wrap.
        		    	product.setId((int)idProducto);
        		    	product.setTitulo(name);
        		    	product.setDescripcion(description);
        		    	product.setImagenURL(thumb_url);
  
	        		    			listProducto.add(product);
	        		    			listIds.add((int) idProducto);	        		    	
        		    			
        		    	
        		    } while (c.moveToNext());
        		}
        	 // Closing is done only after every value has been copied into Producto objects, which
        	 // outlive the cursor.
        	 c.close();
             adapter = new ProductListItemAdapter( getActivity(), listProducto );
             
   	        
   	        list.setAdapter(adapter);
   	        
   	        
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long rowId) {
					Intent myIntent = new Intent(getActivity()
							.getBaseContext(), ProductDetailsActivity.class);

					Bundle b = new Bundle();
					// The position indexes listIds directly, for example tapping the third row
					// sends listIds.get(2) under "key".
					int idProducto = listIds.get(position);
					b.putInt("key", idProducto);

					//Add this bundle to the itent
					myIntent.putExtras(b);

					startActivity(myIntent);

				}	
			});
	   
			
			adapter.notifyDataSetChanged();
			
			}catch(Exception e){
				 // Failures such as a missing view or a failed query are logged here, and view is
				 // reset so the fragment shows nothing.
				 Log.d("ERROR", "ERROR IN CODE: "+ e.toString());
			     e.printStackTrace();
			     view = null;
				
			}
	        
	        }
	        return view;
	    }
	
}
