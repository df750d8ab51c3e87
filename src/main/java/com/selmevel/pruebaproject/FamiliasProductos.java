/*
 * Shows the list of product families and lets the user open one. onCreate shows a progress dialog,
 * fetches families synchronously through ApiManager.getFamilias and turns each cursor row into a
 * Familia in the fam list. That list is then handed to FamiliasAdapter. A tap sends the chosen
 * family's id as "id_familia" to FamiliaProducto, and the Up button finishes the activity.
 */
package com.selmevel.pruebaproject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.LinkedList;

public class FamiliasProductos extends SherlockActivity implements AdapterView.OnItemClickListener{
	
	final String TAG = "FamiliasPuma";
	private DataManager DBManager = null;
	
	/**
	 * Shared between onCreate, which fills it, and onItemClick, which indexes it by the tapped
	 * position.
	 */
	private LinkedList<Familia> fam = new LinkedList<Familia>();
	private ProgressDialog ringProgressDialog = null;
	
	public void launchRingDialog() { 
		ringProgressDialog  = ProgressDialog.show(
				this, "Please wait ...", "Downloading ...", true);
	    ringProgressDialog.setCancelable(true);
	    
	    // The background thread dismisses the dialog after 10 seconds unless it was dismissed
	    // earlier, and an interrupted sleep still reaches the dismiss call.
	    new Thread(new Runnable() {
	      @Override
	      public void run() {
	        try{
	          Thread.sleep(10000);
	        }catch (Exception e) { }
	        ringProgressDialog.dismiss();
	      }}).start();
	   }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchRingDialog();
		setContentView(R.layout.activity_familias_productos);
		
		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setTitle("Familias de productos");
		setTitle("Familias de productos");
		/*definimos manejador de la API*/
		ApiManager am = new ApiManager(this);
		
		if(am.isConnected()){
			// The API cursor provides the family id in an "ident" column and the name in
			// "descripcion".
			Cursor c = am.getFamilias(null);
			if(c != null){
				if(c.moveToFirst()){
					do{
						int index;
						index= c.getColumnIndex("ident");
						long id = c.getLong(index);
						index= c.getColumnIndex("descripcion");
						String nombre = c.getString(index);
						// The id is narrowed to int, as Familia stores an int.
						fam.add(new Familia((int)id, nombre));
					} while (c.moveToNext());
				}
				c.close();
			} else {
				Toast t2 = Toast.makeText(this,"No se puede mostrar el catálogo en este momento.",Toast.LENGTH_SHORT);
		  		t2.show();
			}
		} else {
			Toast t2 = Toast.makeText(this,"Necesita una conexion a internet para trabajar con esta app.",Toast.LENGTH_SHORT);
	  		t2.show();
		}
		
		Log.d(TAG, "Creando adaptador y rellenando");
		
		// The adapter is attached even when loading failed, in which case fam is empty and the
		// list shows no rows.
		ListView lista = (ListView)findViewById(R.id.listViewFamilias);
		FamiliasAdapter adaptadorFamilias = new FamiliasAdapter(this, fam);	
		lista.setAdapter(adaptadorFamilias);
		lista.setClickable(true);
		lista.setOnItemClickListener(this);
		// Dismisses the dialog as soon as the synchronous load finishes, without waiting for the
		// 10-second timer.
		ringProgressDialog.dismiss();

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long rowId) {
		Log.d(TAG, "Seleccionado" + fam.get(position).toString());
			
		Intent myIntent = new Intent(getBaseContext(), FamiliaProducto.class);
        int id = fam.get(position).getId();
        Bundle b = new Bundle();
        // Stored with putInt under "id_familia", the key and type that FamiliaProducto reads with
        // getInt.
        b.putInt("id_familia", id);
        Log.d(TAG, "ID de familia:" + id);
        myIntent.putExtras(b);
        startActivity(myIntent);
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

		}
		return salida;
	}
	
	public void abrirBuscar(View v){
		// Opens SearchActivity without extras.
		Intent i = new Intent(getBaseContext(), SearchActivity.class);
		startActivity(i);
	}

}
