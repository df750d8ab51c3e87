/*
 * Lists the products of one family, taking the family id from the launching Intent. onCreate shows
 * a progress dialog, sets up the action bar, then loads the list synchronously through
 * ApiManager.getAllProductos with a "family" parameter. Each cursor row becomes a Producto for
 * ProductListArrayAdapter. Tapping a row opens ProductDetailsActivity with that product's id, and
 * the dialog is dismissed once the list is bound. The Up button finishes the activity.
 */
package com.selmevel.pruebaproject;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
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

public class FamiliaProducto extends SherlockActivity{

	private DataManager DBManager = null;
	private ApiManager am = null;
	private ProgressDialog dialog;
	/**
	 * Stays 0 when the Intent carries no extras, and that 0 is still sent as the family parameter.
	 */
	long idFamilia;
	private ListView lista;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dialog = ProgressDialog.show(this,"","Cargando…", true);

		/*Botón volver*/
		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("Productos de la familia");
		setTitle("Productos de la familia");
		setupActionBar();
	
		setContentView(R.layout.activity_familia_producto);
		lista = (ListView)findViewById(R.id.listViewFamiliaProducto);
		
		am = new ApiManager(this);
		
		Bundle extras =getIntent().getExtras(); 
	    if(extras !=null) { 
	    	// The value is read with getInt, matching FamiliasProductos, which stores it with
	    	// putInt.
	    	idFamilia =extras.getInt("id_familia"); 
	    }
	    
        // getModel runs here on the UI thread, so the list is complete before the adapter is
        // attached.
        ProductListArrayAdapter adapter = new ProductListArrayAdapter(this, R.id.listViewFamiliaProducto, getModel(idFamilia));
        lista.setAdapter(adapter);
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
	        	Intent myIntent = new Intent(getBaseContext(), ProductDetailsActivity.class);
	        	// The cast depends on the adapter producing ProductItemList views for its rows,
	        	// since the id comes from the view, not from the row position.
	        	ProductItemList pil = (ProductItemList)view;
	        	int id = pil.getProducto().getId();
	        	Bundle b = new Bundle();
	        	// The product id travels under the key "key" for ProductDetailsActivity to read.
	        	b.putInt("key", id);
	        	myIntent.putExtras(b);
	        	startActivity(myIntent);
	        }
		});
        dialog.dismiss();
    }
	
	private ArrayList<Producto> getModel(long familia) {
        ArrayList<Producto> list = new ArrayList<Producto>();

        List<NameValuePair> params = new ArrayList<NameValuePair>(); 
		// The family id is sent as its decimal string.
		params.add(new BasicNameValuePair("family",Long.toString(familia)));

        // When offline, no request is made, a toast is shown and the list is returned empty.
        if(am.isConnected()){
			Cursor c = am.getAllProductos(params);
			if(c != null){
				if(c.moveToFirst()){
					if(c.getCount() == 0){
						Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();
					} else {
						//rellenamos la lista con resultados de la busqueda
						do{
							int index;
							// The cursor columns are named idproduct, name, description and
							// thumb_url, unlike the local database's columns.
							index= c.getColumnIndex("idproduct");
							long id = c.getLong(index);
							index= c.getColumnIndex("name");
							String nombre = c.getString(index);
							index= c.getColumnIndex("description");
							String descripcion = c.getString(index);
							index= c.getColumnIndex("thumb_url");
	        				String url = c.getString(index);

							Producto product=new Producto();
							// The long id is narrowed to int for Producto.
							product.setId((int)id);
							product.setTitulo(nombre);
							product.setDescripcion(descripcion);
		        			product.setImagenURL(url);
		        			list.add(product);
						} while (c.moveToNext());
					}
				} else {
					Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();
				}
				// Closed after reading, whichever branch ran, because the Producto objects already
				// hold copies of the values.
				c.close();
			} else {
				Toast.makeText(getApplicationContext(), "No se han encontrado resultados", Toast.LENGTH_SHORT).show();
			}
        } else {
			Toast t2 = Toast.makeText(this,"Necesita una conexion a internet para trabajar con esta app.",Toast.LENGTH_SHORT);
	  		t2.show();
		}
		return list;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean salida=false;
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				salida=true;
				break;
			default:
				salida=super.onOptionsItemSelected(item);
				break;
			
		}
		return salida;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// getActionBar exists only from Honeycomb on, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

}
