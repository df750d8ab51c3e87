/*
 * Activity for one level of the selection guide. It reads a step id ("key") and a breadcrumb
 * ("name") from its intent, loads that step's "children" through ApiManager.getPasos, and lists
 * their step_title values. A click asks esFinal about the chosen child. A final step opens
 * FinalActivity; any other opens a new BetweenSteps, and both receive the child id and a
 * breadcrumb extended with " > " plus the title. Tapping the route text shows the breadcrumb, and
 * leaving plays left-slide animations.
 */
package com.selmevel.pruebaproject;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BetweenSteps extends SherlockActivity {

	private DataManager DBManager = null;
	private ApiManager am=null;
	private Cursor cursor=null;
	/**
	 * listItems and listIds are parallel by position; the click handler pairs a title with its id
	 * through the same index.
	 */
	private List<String> listItems = new ArrayList<String>();
	private List<Integer> listIds = new ArrayList<Integer>();
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try {
			super.onCreate(savedInstanceState);
			ActionBar ab = getSupportActionBar();
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
			ab.setTitle("Guía de Selección");
			Bundle b = getIntent().getExtras();
			// Missing extras throw here into the catch below, which skips setContentView and the
			// list load.
			name = b.getString("name");
			setTitle("Guía de Selección");
			setContentView(R.layout.activity_between);
			TextView tv = (TextView) findViewById(R.id.ruta);
			
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast toast = Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
			
			am=new ApiManager(this);
			// When offline, actualizarLista never runs, so no adapter or click listener is
			// attached.
			if (am.isConnected())
				actualizarLista();
			else {
				Toast toast = Toast.makeText(this, "Necesita una conexion a internet para trabajar con esta app.", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		catch (Exception e) {
			Log.d("ERROR", "ERROR IN CODE: "+e.toString());
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	// Recoge en Arrays todos los resultados y los muestra en el ListView
	private void actualizarLista() {
		
		Bundle b = getIntent().getExtras();
		// After setIntent(null), getIntent() returns null, so this read can only happen once per
		// activity instance.
		getIntent().setData(null); 
		setIntent(null);
		// Ids travel as int extras: they are written with putInt after narrowing the long id, and
		// read back here as a long.
		long value = b.getInt("key");
				
		try {
			// A null cursor means either the request failed or the step has no children, since an
			// empty "children" array yields no cursor.
			cursor = am.getPasos(value);
			if (cursor!=null) {
				if (cursor.moveToFirst()){
					do {
						int index = cursor.getColumnIndex("idstep");
						long id = cursor.getLong(index);
						index = cursor.getColumnIndex("step_title");
						String nombre = cursor.getString(index);
						
						listItems.add(nombre);
						// Narrowed to int so it fits the putInt extras used when opening the next
						// screen.
						listIds.add((int) id);
						
					} while(cursor.moveToNext());
				}
				cursor.close();

			}
			else {
				Toast toast = Toast.makeText(this, "No es posible mostrar la guía de selección en este momento.", Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "No es posible mostrar la guía de selección en este momento.", Toast.LENGTH_SHORT).show();
		}
		
		// The list is bound even after a failure, so an empty list is shown together with the
		// toast.
		ListView lista = (ListView) findViewById(R.id.listViewBetween);
		GuiaSeleccionAdapter adapter = new GuiaSeleccionAdapter(this,listItems);
		lista.setAdapter(adapter);
		
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {

                Object item = parent.getItemAtPosition(position);
                String nombre = (String)item;
                long id=listIds.get(position);
				
                boolean esfinal = false;
                
                // When offline, esfinal stays false, so the click still opens another
                // BetweenSteps, and that screen then shows its own offline toast.
                if (am.isConnected())
					esfinal = am.esFinal(id);
                else {
    				Toast toast = Toast.makeText(getBaseContext(), "Necesita una conexion a internet para trabajar con esta app.", Toast.LENGTH_SHORT);
    				toast.show();
                }
				
				if (esfinal) {
					// Intent hacia la activity final
					Intent myIntent = new Intent(getBaseContext(), FinalActivity.class);
					Bundle b = new Bundle();
					b.putInt("key", (int)id); 
					// The breadcrumb grows per level: "Guía" plus item "Pintura" gives "Guía >
					// Pintura".
					b.putString("name", name+" > "+nombre);
					myIntent.putExtras(b);
					
					startActivity(myIntent);
					// Called right after startActivity, so the incoming and outgoing animations
					// apply to this transition.
					overridePendingTransition(R.anim.incoming, R.anim.outgoing);
				}
				else {
					// Vuelvo a la id BetweenSteps con los hijos del item de la lista
					Intent myIntent = new Intent(getBaseContext(), BetweenSteps.class); 		

					Bundle b = new Bundle();
					b.putInt("key", (int)id); 
					b.putString("name", name+" > "+nombre);
					myIntent.putExtras(b);
					
					startActivity(myIntent);
					overridePendingTransition(R.anim.incoming, R.anim.outgoing);
				}
			
			}
		});

	}
	
	/**
	 * Shows the same breadcrumb toast as the route text's click listener.
	 */
	public void VerPasosSeguidos (View v) {
		Toast toast = Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.incoming_left, R.anim.outgoing_left);
	}

}
