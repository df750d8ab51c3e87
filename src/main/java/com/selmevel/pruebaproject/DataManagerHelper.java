/*
 * Creates the catalogue database on first use by running the asset schema through a writable
 * connection. After that, the file's presence alone stops crearDataBase, and the helper just opens
 * the file at version 1.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the catalogue database. crearDataBase creates it, when it is not there yet, from the
 * schema in assets/catalogo.sql (one statement a line).
 */
public class DataManagerHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "catalogo.db";

	private final Context context;

	public DataManagerHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void crearDataBase() throws IOException {
		// This check has to come before getWritableDatabase, because that call would itself create
		// an empty file and make every later call skip the schema.
		if (context.getDatabasePath(DB_NAME).exists())
			return;
		SQLiteDatabase db = getWritableDatabase();
		BufferedReader schema = new BufferedReader(new InputStreamReader(context.getAssets().open("catalogo.sql"), "UTF-8"));
		try {
			for (String sql; (sql = schema.readLine()) != null;) {
				// Blank lines are skipped. Every other line must be one complete statement.
				if (sql.trim().length() > 0)
					db.execSQL(sql);
			}
		} finally {
			schema.close();
		}
	}

	/**
	 * Left empty because the tables come from crearDataBase, not from the helper's creation
	 * callback.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
