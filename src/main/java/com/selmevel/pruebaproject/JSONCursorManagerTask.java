/*
 * Runs one HTTP request in the background and reads the whole body before parsing, so multi-byte
 * UTF-8 characters split across reads stay intact. A top-level object is wrapped in a one-element
 * array, so both shapes share the same row loop. Column order follows the iteration order of the
 * first object's keys.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Requests a ParametersCursor's URL and turns the JSON answer into a Cursor whose columns are the
 * keys of the first object: one row per object of a list, one row for a single object. Every
 * value is kept as text, so nested lists stay as their JSON text. Any failure gives null.
 */
public class JSONCursorManagerTask extends AsyncTask<ParametersCursor, Void, Cursor> {

	public JSONCursorManagerTask(Context context) {
	}

	@Override
	protected Cursor doInBackground(ParametersCursor... p) {
		try {
			String cadena = p[0].getUrl();
			if (p[0].getParams() != null) {
				// Builds the query string: the first pair gets "?", later pairs get "&", and names
				// and values are URL-encoded. For example, family=1 and product_name=mortero give
				// ?family=1&product_name=mortero.
				String sep = "?";
				for (NameValuePair nvp : p[0].getParams()) {
					cadena += sep + URLEncoder.encode(nvp.getName(), "UTF-8") + "=" + URLEncoder.encode(nvp.getValue(), "UTF-8");
					sep = "&";
				}
			}

			InputStream in = new URL(cadena).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();

			Object json = new JSONTokener(out.toString("UTF-8")).nextValue();
			JSONArray filas = (json instanceof JSONArray) ? (JSONArray) json : new JSONArray().put(json);

			// An empty JSON list gives a cursor with no columns and no rows, not null.
			String[] columnsNames = new String[0];
			if (filas.length() > 0) {
				JSONObject jobj = filas.getJSONObject(0);
				columnsNames = new String[jobj.length()];
				Iterator<String> it = jobj.keys();
				for (int i = 0; it.hasNext(); i++)
					columnsNames[i] = it.next();
			}

			MatrixCursor mc = new MatrixCursor(columnsNames);
			for (int row = 0; row < filas.length(); row++) {
				MatrixCursor.RowBuilder builder = mc.newRow();
				// Every later object must hold each of the first object's keys, or getString
				// throws and the whole result becomes null. Extra keys are ignored.
				for (String clave : columnsNames)
					builder.add(filas.getJSONObject(row).getString(clave));
			}
			return mc;
		} catch (Exception e) {
			Log.d("ErrorInTask", e.toString());
			return null;
		}
	}

}
