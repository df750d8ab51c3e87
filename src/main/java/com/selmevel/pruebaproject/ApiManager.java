package com.selmevel.pruebaproject;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* ESTA CLASE SE ENCARGA DEL ACCESO CONCRETO A LA API */

public class ApiManager {
	
	private Context context=null;
	/**
	 * Static, so every ApiManager instance shares it, and each fetch that assigns it overwrites
	 * the previous result.
	 */
	private static Cursor cur=null;
	
	/**
	 * The context is used to build each task and to reach the connectivity service in isConnected.
	 */
	public ApiManager(Context context) {
		this.context=context;
	}
	
	// Basico para llamadas sencillas
	private Cursor getCursor(String cadena, List<NameValuePair> params) {
		// Por defecto el tipo de proceso es normal (o sea, simple)
		ParametersCursor p = new ParametersCursor(cadena, params, tipoProc.NORMAL);
		// A new task is built on every call because an AsyncTask instance can be executed only
		// once.
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		
		try {
			// get() blocks the calling thread until the task finishes. Any failure, including
			// runtime exceptions, is logged and turned into null.
			cur = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cur=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cur=null;
		} catch (Exception e) {
			Log.d("ErrorInTask", e.getMessage());
			cur=null;
		}

		return cur;
	}
	
	public Cursor getPasosIniciales () {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide", null, tipoProc.PASOSINICIALES);
		
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);
			
		// Only interrupted and execution failures become null here. Other exceptions reach the
		// caller, unlike in getCursor.
		try {
			cur = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cur=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cur=null;
		} 

		return cur;
	}
	

	// Devuelve el Cursor pedido referente a un JSONArray de un JSONObject del cursor devuelvo desde la API. P.ej, Los pasos serian (children)
	//¡¡ IMPORTANT: el JSONArray de entrada debe tener el mismo numero de elementos e igual tipo en cada JSON!!! P.ej, te pasaría los PASOS
	
	private Cursor getMyCursor (Cursor cursor, String field) throws JSONException {
		
		// Expands the JSON array stored as text in column field of the first row into a cursor
		// with one row per array element. It returns null when cursor is null or the array is
		// empty.
		MatrixCursor mc = null;
		if (cursor!=null) {
			// An empty cursor makes the read below throw. A missing field gives index -1, which
			// also throws on read.
			cursor.moveToFirst();// !!!moover al primero
			int index = cursor.getColumnIndex(field);
			String childrens = cursor.getString(index);
			
			JSONArray resultado = new JSONArray(childrens);	
			
			if (resultado.length()>0) { // si hay algo miro el primer objeto, y asigno las columnas con sus datos. Hay que recordar que cada objeto (fila es igual) deberá tener los mismos nombres de columnas y tipos
				JSONObject jobj = resultado.getJSONObject(0);		// recojo aquel objeto
				Iterator<String> it = jobj.keys();				// recojo sus claves (keys) en un iterador
				
				// Column names come only from the first object. For example,
				// {"idstep":5,"step_title":"A"} gives columns idstep and step_title, and the row
				// "5", "A".
				int numcol = jobj.length(); 						// Almaceno el total de cols, va ser el mismo que el de cada objeto
				String[] columnsNames = new String[numcol]; 		// Declaro un array con todos los nombres de esas columnas
	
				int colIndex = 0; 
				while (it.hasNext()){  // mientras tenga elementos
					columnsNames[colIndex] = it.next(); // asigno cada nombre de columna en orden...
					colIndex++;
				}
				 
				mc = new MatrixCursor(columnsNames); // armo mi cursor con los nombres de las columnas

				for (int row=0;row<resultado.length();row++){
			        JSONObject jobj1 = resultado.getJSONObject(row);
			        // Values are added in each object's own key order, so every object needs the
			        // same keys in the same order as the first. Extra keys make add() throw, and
			        // fewer keys leave the trailing columns null.
			        it = jobj1.keys();
			        MatrixCursor.RowBuilder builder = mc.newRow();
			        
					while (it.hasNext()){ //para cada articulo voy recogiendo sus valores (tienen mismos nombres de columnas) y los introduzco en el cursor
						String clave = it.next();
						// getString stores every value as text, so numbers become strings and
						// nested arrays or objects become their JSON text.
						String valor = jobj1.getString(clave); 
						builder.add(valor);
					}	
				}
			}				
		}
		return mc;
	}

	
	// De un paso sé el tipo
	public boolean esFinal(long value) {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide/step/"+value, null, tipoProc.PASOS);							
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		Cursor cursor=null;
		boolean esfinal=false;
		try {
			cursor = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		}
		// A failed fetch gives false, the same as a non-final step. Any nonzero is_final_step
		// counts as final.
		if (cursor!=null) {
			cursor.moveToFirst();// !!!moover al primero
			int index = cursor.getColumnIndex("is_final_step");
			int valuefinal = cursor.getInt(index);
			if (valuefinal==0)
				esfinal=false;
			else
				esfinal=true;
		}
		return esfinal;
	}
	
	// PASOS REFERENTES A UN PASO DADO (id)
	public Cursor getPasos(long value)  throws JSONException  {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide/step/"+value, null, tipoProc.PASOS);							
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		Cursor cursor=null;
		try {
			cursor = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		}
		// getPasos, getEvaluacionesEnt, getMetodosEnt and getProductos each fetch the same step
		// again and differ only in the array column they expand. A null cursor from a failed fetch
		// comes back as null.
		cur=getMyCursor(cursor, "children");
		return cur;
	}
	
	public Cursor getEvaluacionesEnt(long value)  throws JSONException  {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide/step/"+value, null, tipoProc.PASOS);							
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		Cursor cursor=null;
		try {
			cursor = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		}
		cur=getMyCursor(cursor, "evaluations");
		return cur;
	}
	
	public Cursor getMetodosEnt(long value) throws JSONException {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide/step/"+value, null, tipoProc.PASOS);							
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		Cursor cursor=null;
		try {
			cursor = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		}
		cur=getMyCursor(cursor, "methods");
		return cur;
	}
	
	public Cursor getProductos(long value) throws JSONException {
		ParametersCursor p = new ParametersCursor("http://api.catalogo.example/index.php/v1/guide/step/"+value, null, tipoProc.PASOS);							
		JSONCursorManagerTask task = new JSONCursorManagerTask(context);	
		Cursor cursor=null;
		try {
			cursor = task.execute(p).get();
		} catch (InterruptedException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		} catch (ExecutionException e) {
			Log.d("ErrorInTask", e.getMessage());
			cursor=null;
		}
		cur=getMyCursor(cursor, "products");
		return cur;
	}
	
	// DOCUMENTOS DE UN PRODUCTO DADO (id)
	public Cursor getDocumentosAdjuntosProducto(long idProducto) throws JSONException {
		
		Cursor cursor = getCursor("http://api.catalogo.example/index.php/v1/products/"+idProducto, null);
		
		MatrixCursor mc = null;
		
		if (cursor!=null) {
			cursor.moveToFirst();// !!!moover al primero
			int index = cursor.getColumnIndex("documents");
			String documents = cursor.getString(index);
		
			JSONArray resultado = new JSONArray(documents);	
			// An empty documents array gives a cursor with no columns and no rows.
			JSONObject jobj = resultado.length()>0 ? resultado.getJSONObject(0) : new JSONObject();	// recojo aquel objeto
			Iterator<String> it = jobj.keys();
			
			int numcol = jobj.length(); 						// Almaceno el total de cols, va ser el mismo que el de cada objeto
			String[] columnsNames = new String[numcol]; 		// Declaro un array con todos los nombres de esas columnas
			int colIndex = 0; 
			while (it.hasNext()){  // mientras tenga elementos
				columnsNames[colIndex] = it.next(); // asigno cada nombre de columna en orden...
				colIndex++;
			}
			 
			mc = new MatrixCursor(columnsNames); // armo mi cursor con los nombres de las columnas

			for (int row=0;row<resultado.length();row++){ //rellena el cursor con los articulos
		        JSONObject jobj1 = resultado.getJSONObject(row);
		        it = jobj1.keys();
		        MatrixCursor.RowBuilder builder = mc.newRow();
		        
				while (it.hasNext()){ //para cada articulo voy recogiendo sus valores (tienen mismos nombres de columnas) y los introduzco en el cursor
					String clave = it.next();
					String valor = jobj1.getString(clave); 
					builder.add(valor);
				}	
			}
		}			
		return mc;
	}
	
	// CAMPOS VARIABLES DE UN PRODUCTO DADO (id)
	public Cursor getProductsCamposVariables(long idProducto) throws JSONException {
			
			Cursor cursor = getCursor("http://api.catalogo.example/index.php/v1/products/"+idProducto, null);
			
			MatrixCursor mc = null;
			
			if (cursor!=null) {
				cursor.moveToFirst();// !!!moover al primero
				int index = cursor.getColumnIndex("aditional_fields");
				String aditional_fields = cursor.getString(index);
			
				JSONArray resultado = new JSONArray(aditional_fields);	
				// As with documents, an empty aditional_fields array gives an empty cursor.
				JSONObject jobj = resultado.length()>0 ? resultado.getJSONObject(0) : new JSONObject();	// recojo aquel objeto
				Iterator<String> it = jobj.keys();
				
				int numcol = jobj.length(); 						// Almaceno el total de cols, va ser el mismo que el de cada objeto
				String[] columnsNames = new String[numcol]; 		// Declaro un array con todos los nombres de esas columnas
				int colIndex = 0; 
				while (it.hasNext()){  // mientras tenga elementos
					columnsNames[colIndex] = it.next(); // asigno cada nombre de columna en orden...
					colIndex++;
				}
				 
				mc = new MatrixCursor(columnsNames); // armo mi cursor con los nombres de las columnas

				for (int row=0;row<resultado.length();row++){ //rellena el cursor con los articulos
			        JSONObject jobj1 = resultado.getJSONObject(row);
			        it = jobj1.keys();
			        MatrixCursor.RowBuilder builder = mc.newRow();
			        
					while (it.hasNext()){ //para cada articulo voy recogiendo sus valores (tienen mismos nombres de columnas) y los introduzco en el cursor
						String clave = it.next();
						String valor = jobj1.getString(clave); 
						builder.add(valor);
					}	
				}
			}			
			return mc;				
	}
	
	// VALORES DE UN PRODUCTO
	public Cursor getProductDetails(long idProducto) {
		return getCursor("http://api.catalogo.example/index.php/v1/products/"+idProducto, null);
	}
	
	public Cursor getFamilias(List nameValuePairs) {
		return getCursor("http://api.catalogo.example/index.php/v1/families.json", nameValuePairs);
	}
	
	public Cursor getAllProductos(List nameValuePairs) {
		return getCursor("http://api.catalogo.example/index.php/v1/products", nameValuePairs);
	}

	// Comprueba si está conectado 
	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, which counts as
		// disconnected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo!=null && networkInfo.isConnected();
	}
	
	
}
