/*
 * Screen that lists the products matching a barcode passed in the launching intent. onCreate reads
 * the code and queries the API once through getModel before the list is shown, and a dedicated
 * empty view covers the no-match case. getModel sends the code as the "ean" parameter and copies
 * each row's id, name, description and thumbnail URL into Producto objects, with toasts for no
 * results or no connection. Tapping a row opens ProductDetailsActivity with the product id under
 * "key".
 */
package com.selmevel.pruebaproject;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchCodeActivity extends SherlockActivity {

	ListView list;

	private DataManager DBManager = null;
    private ApiManager am=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP 
				| ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("B\u00fasqueda por C\u00f3digo de Barras");
		setTitle("B\u00fasqueda por C\u00f3digo de Barras");
				
		setContentView(R.layout.activity_search_code);
		// The launching intent must carry extras, because a missing bundle throws here. A missing
		// "codigo" key yields null.
		String codigo = this.getIntent().getExtras().getString("codigo");
		
		// Must exist before the adapter line below, since that line calls getModel, which calls
		// isConnected on it.
		am = new ApiManager(this);
		
		ProductListArrayAdapter adapter = new ProductListArrayAdapter(this, R.id.listViewSearchCode, getModel(codigo));
		list=(ListView) findViewById(R.id.listViewSearchCode);
		// The ListView shows this view whenever the adapter has no rows, which covers both no
		// matches and no connection.
		list.setEmptyView(findViewById(R.id.empty_list_view_code));
		list.setAdapter(adapter);
			    	
			
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				        				
				Intent myIntent = new Intent(getBaseContext(), ProductDetailsActivity.class);
				
				// Rows are cast to ProductItemList, so the adapter must inflate that view type for
				// the product id to be read.
				ProductItemList pil = (ProductItemList) view;
				
				int id = pil.getProducto().getId();
				Bundle b = new Bundle();
				b.putInt("key", id);
				myIntent.putExtras(b);
				startActivity(myIntent);
						
				}
		});
			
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
	 * Runs synchronously during onCreate. An empty code sends no "ean" parameter; otherwise the
	 * single parameter is ean set to the code, such as a 13-digit barcode. Each failure path shows
	 * a toast and returns an empty, non-null list.
	 */
	private ArrayList<Producto> getModel(String textobusqueda) {

		ArrayList<Producto> list = new ArrayList<Producto>();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if(!"".equals(textobusqueda)){
    		params.add(new BasicNameValuePair("ean", textobusqueda));    		
    	}  
        
        if(am.isConnected()){
			Cursor c = am.getAllProductos(params);

	        if ((c != null)) {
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
				// Closed whether or not rows were found. Only a null cursor skips the close.
				c.close();
	        }else{
	            Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();   	        
	        }
        }else{
			Toast t2 = Toast.makeText(SearchCodeActivity.this,
					"Necesita una conexion a internet para trabajar con esta app.",
					Toast.LENGTH_SHORT);
			t2.show();        	    
		}
		return (list);
	}	
}
