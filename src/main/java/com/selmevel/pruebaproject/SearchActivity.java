/*
 * Screen for searching products by free text and by family. On create it checks connectivity,
 * fills the family spinner from the API cursor with a leading "all families" entry of id 0, and
 * wires a search button. Without a connection it only shows a toast, and the spinner, the text
 * field and the button stay unwired. Each button press builds a fresh adapter from getModel, which
 * turns the text and the selected family into request parameters and copies the cursor rows into
 * Producto objects. Tapping a result opens ProductDetailsActivity with the product id under "key".
 */
package com.selmevel.pruebaproject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends SherlockActivity {

	ListView list;
	EditText searchText;
	Spinner spf;
	private ProgressDialog dialog;
	private DataManager DBManager = null;
    private ApiManager am=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
        // Shown before the layout is set. It is dismissed at the end of either branch.
        dialog = ProgressDialog.show(SearchActivity.this, "", "Cargando\u2026", true);
        
		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP 
				| ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("B\u00fasqueda de Productos");
		setTitle("B\u00fasqueda de Productos");

		setContentView(R.layout.activity_search);
		am = new ApiManager(this);
		

		// Starts with an empty list, so no results show until the first search. The click listener
		// set below stays attached when later searches swap the adapter.
		ProductListArrayAdapter adapter = new ProductListArrayAdapter(this, R.id.listProductSearch, new ArrayList<Producto>());
		list = (ListView) findViewById(R.id.listProductSearch);
		list.setAdapter(adapter);    	
			
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				        				
				Intent myIntent = new Intent(getBaseContext(), ProductDetailsActivity.class);
				
				// The row view itself is cast to ProductItemList, so the adapter must build its
				// rows as that class. The product id then travels as the int extra "key".
				ProductItemList pil = (ProductItemList) view;
				int id = pil.getProducto().getId();
				
				Bundle b = new Bundle();
				b.putInt("key", id);
				myIntent.putExtras(b);
				startActivity(myIntent);
						
				}
		});
			
		spf = (Spinner) findViewById(R.id.spinnerFamilia);	
		
		if(am.isConnected()){
			
			Cursor c = am.getFamilias(null);
			
			LinkedList<Familia> fam = new LinkedList<Familia>();
			
			// getModel reads id 0 as no family filter, so this entry must keep id 0. Being first,
			// it is also the spinner's default selection.
			fam.add(new Familia(0,"En todas las familias"));
			
			if (c != null && c.moveToFirst()) {
			    do {
			    	
			    	// Column indexes are looked up by name on each row. The long id from the API
			    	// is narrowed to int for Familia.
			    	int index = c.getColumnIndex("ident");
			    	long id = c.getLong(index);
			    	index = c.getColumnIndex("descripcion");
					String nombre  = c.getString(index);			
					
					fam.add(new Familia((int)id, nombre));
			    } while (c.moveToNext());
			}					
			// The cursor is closed whether or not it had rows. A null cursor leaves the spinner
			// with only the "all families" entry.
			if (c != null)
				c.close();
			
			ArrayAdapter<Familia> spinner_adapter = new ArrayAdapter<Familia>(this,
					android.R.layout.simple_spinner_item, fam);
			spinner_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spf.setAdapter(spinner_adapter);
			
		
			// searchText is assigned only in this connected branch, so any code that reads it
			// depends on a connected start.
			searchText = (EditText) findViewById(R.id.searchText);
			Button button = (Button)findViewById(R.id.buttonsearch);
			button.setOnClickListener(new View.OnClickListener() {				
					public void onClick(View v) {
						
					String cadena=searchText.getText().toString();
					            	            
		    	    // The spinner always holds at least the id-0 entry, so a selection exists. Its
		    	    // id picks the family filter.
		    	    Familia f = (Familia)spf.getSelectedItem();
		    	    	    	  
		            // getModel runs synchronously inside the click handler. The new adapter
		            // replaces the old one instead of updating it.
		            ProductListArrayAdapter adapter = new ProductListArrayAdapter(SearchActivity.this, R.id.listProductSearch, getModel(cadena, f.getId()));

		            hideKeyboard();
		            
		        	list=(ListView) findViewById(R.id.listProductSearch);        	
		        	list.setAdapter(adapter);             
					      
				}
				
				private void hideKeyboard() {
				    // Hides the soft keyboard opened for the text field so the result list is
				    // visible.
				    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);				    
				  }
				} );
			dialog.dismiss();	
		}
		else{


			Toast t2 = Toast.makeText(getBaseContext(),
					"Necesita una conexion a internet para trabajar con esta app.",
					Toast.LENGTH_SHORT);
			t2.show();        	    
			dialog.dismiss();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Adds a request parameter only for each filter that is set, then turns the returned rows into
	 * Producto objects. For example, text "pipe" with family 4 sends family=4 and
	 * product_name=pipe, while empty text with family 0 sends no parameters. Every failure path
	 * shows a toast and returns an empty list, never null.
	 */
	private ArrayList<Producto> getModel(String textobusqueda, long familia) {

		ArrayList<Producto> list = new ArrayList<Producto>();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
    	if(familia!=0){
        	params.add(new BasicNameValuePair("family", Long.toString(familia)));    		
    	}
    	// Putting the literal first avoids calling a method on textobusqueda. An empty string adds
    	// no name filter.
    	if(!"".equals(textobusqueda)){
    		params.add(new BasicNameValuePair("product_name", textobusqueda));    		
    	}    	
        	
        if(am.isConnected()){
			Cursor c = am.getAllProductos(params);

	        if ((c != null)) {
				// When moveToFirst returns false there are no rows, and the toast below handles
				// that case. The cursor is still closed afterwards.
				if (c.moveToFirst()) {
					if (c.getCount() == 0) {
						Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();
					}else{
						do{
	    			    	int index = c.getColumnIndex("idproduct");
	    			    	long id = c.getLong(index);
	    			    	index = c.getColumnIndex("name");
	    					String nombre  = c.getString(index);
	    					index = c.getColumnIndex("description");
	    					String descripcion  = c.getString(index);
	    					index = c.getColumnIndex("thumb_url");
	    					String url  = c.getString(index);
							
							Producto product = new Producto();
							// The long id is narrowed to int to fit Producto. This int is the
							// value the detail screen receives.
							product.setId((int)id);
							product.setTitulo(nombre);
							product.setDescripcion(descripcion);
							product.setImagenURL(url);
							
							list.add(product);

	        		    } while (c.moveToNext());	        			
					}
	    		}
				else{
					Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();	        		
	        	}
				c.close();
	        }else{
	            Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();   	        
	        }
        }else{
			Toast t2 = Toast.makeText(SearchActivity.this,
					"Necesita una conexion a internet para trabajar con esta app.",
					Toast.LENGTH_SHORT);
			t2.show();        	    
		}
		return (list);
	}	
}
