/*
 * Creates and versions one SQLite database with a single table whose rows pair a url string with a
 * bitmap column declared as TEXT, keyed by an autoincrement id.
 */
package com.dorribex.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/* Opens the offline cache: table menuoffers holds each downloaded block and bitmap by its url */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "menuoffers.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE menuoffers (_ID INTEGER PRIMARY KEY AUTOINCREMENT, menuoffers_url TEXT, menuoffers_bitmap TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising the version throws away every cached row instead of migrating it, then recreates
		// the table empty.
		db.execSQL("DROP TABLE IF EXISTS menuoffers");
		onCreate(db);
	}
}
