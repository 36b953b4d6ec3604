/*
 * Records in news_read which news ids have been opened. markRead inserts an id only after hasRead
 * finds no row for it, and getReadIds returns every stored id.
 */
package com.norlaro.dgzp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

public final class NewsReadDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] columns = {
			DatabaseHelper._ID,
			DatabaseHelper.NEWS_READ_ID
	};

	public NewsReadDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

	private void insertRead(String id) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.NEWS_READ_ID, id);
		database.insert(DatabaseHelper.NEWS_READ_TABLE_NAME, null, values);
	}
	
	/**
	 * No ORDER BY is given, so the list comes back in whatever order SQLite returns, and callers
	 * should treat it as a set. With nothing stored it returns an empty list, not null.
	 */
	public ArrayList<String> getReadIds() {
		ArrayList<String> mReadIds = new ArrayList<String>();
		Cursor cursor = database.query(DatabaseHelper.NEWS_READ_TABLE_NAME,
				columns, null, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				int index = cursor.getColumnIndex(DatabaseHelper.NEWS_READ_ID);
				mReadIds.add(cursor.getString(index));
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return mReadIds;
	}
	
	private boolean hasRead(String id) {
		boolean isRead = false;
		String selection = DatabaseHelper.NEWS_READ_ID + " = ?";
		Cursor cursor = database.query(DatabaseHelper.NEWS_READ_TABLE_NAME, columns,
				selection, new String[] { String.valueOf(id) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			isRead = true;
		}
		cursor.close();
		return isRead;
	}
	
	/**
	 * Returns false for a null or empty id or for one already recorded, and true once the insert
	 * has been issued.
	 */
	public boolean markRead(String id) {
		boolean isSuc = false;
		if (!(TextUtils.isEmpty(id) || hasRead(id))) {
			insertRead(id);
			isSuc = true;
		}
		return isSuc;
	}

}
