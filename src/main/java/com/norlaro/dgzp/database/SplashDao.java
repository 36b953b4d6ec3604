/*
 * Opens the shared database through its own DatabaseHelper when constructed and keeps the
 * splash_list projection, but runs no queries of its own.
 */
package com.norlaro.dgzp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class SplashDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] columns = { DatabaseHelper._ID, DatabaseHelper.TYPE,
			DatabaseHelper.KEY, DatabaseHelper.CONTENT };

	public SplashDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

}
