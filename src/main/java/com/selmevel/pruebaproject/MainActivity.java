/*
 * Home screen. When connected, it fetches the initial guide steps synchronously, lists their
 * titles and opens BetweenSteps for a tapped step. Its buttons open the catalogue and search
 * screens or hand off to an external scanner, whose scanned text opens SearchCodeActivity.
 */
package com.selmevel.pruebaproject;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: lists the first steps of the selection guide and opens the catalogue, the search and
 * the barcode search. The barcode scanner is another app, whose result opens SearchCodeActivity.
 */
public class MainActivity extends SherlockActivity {

	/**
	 * Parallel lists filled together from the same cursor row, so index i in listItems and in
	 * listIds describes the same step.
	 */
	private List<String> listItems = new ArrayList<String>();
	private List<Integer> listIds = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ApiManager am = new ApiManager(this);
		if (am.isConnected()) {
			Cursor cursor = am.getPasosIniciales();
			// Null means the request failed. An empty result shows no message and leaves the list
			// empty.
			if (cursor == null) {
				Toast.makeText(this, "No es posible mostrar la guía de selección en este momento.", Toast.LENGTH_SHORT).show();
			} else if (cursor.moveToFirst()) {
				do {
					listIds.add(cursor.getInt(cursor.getColumnIndex("idstep")));
					listItems.add(cursor.getString(cursor.getColumnIndex("step_title")));
				} while (cursor.moveToNext());
				cursor.close();
			}
		} else {
			Toast.makeText(this, "Necesita una conexion a internet para trabajar con esta app.", Toast.LENGTH_SHORT).show();
		}

		// The adapter is attached even when nothing loaded, so the list simply shows no rows.
		ListView lista = (ListView) findViewById(R.id.listViewPasosIniciales);
		lista.setAdapter(new GuiaSeleccionAdapter(this, listItems));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				Intent myIntent = new Intent(getBaseContext(), BetweenSteps.class);
				Bundle b = new Bundle();
				// The tapped position indexes listIds, so the step id and its title travel
				// together as "key" and "name".
				b.putInt("key", listIds.get(position));
				b.putString("name", listItems.get(position));
				myIntent.putExtras(b);
				startActivity(myIntent);
				overridePendingTransition(R.anim.incoming, R.anim.outgoing);
			}
		});
	}

	public void abrirCatalogo(View v) {
		startActivity(new Intent(getBaseContext(), FamiliasProductos.class));
	}

	public void abrirBuscar(View v) {
		startActivity(new Intent(getBaseContext(), SearchActivity.class));
	}

	public void abrirEscaner(View v) {
		// Request code 0 is the only one started, so onActivityResult does not check it.
		startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled scan returns another result code and opens nothing. On success the scanned
		// text goes on as "codigo".
		if (resultCode == RESULT_OK) {
			Intent myIntent = new Intent(getBaseContext(), SearchCodeActivity.class);
			myIntent.putExtra("codigo", data.getStringExtra("SCAN_RESULT"));
			startActivity(myIntent);
		}
	}

}
