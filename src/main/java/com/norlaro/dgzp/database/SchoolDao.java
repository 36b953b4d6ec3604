/*
 * Caches school-list JSON in school_list, one row per unique key with an integer type, and follows
 * the same update-or-insert pattern as the other cache DAOs. save ignores empty content, updates
 * when hasContent finds a non-empty row for the key, and inserts otherwise. getContent and
 * findContent both return the raw JSON for a key, and getTrain parses that JSON into a
 * SchoolListEntity through JsonParser.
 */
package com.norlaro.dgzp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.entity.SchoolListEntity.TrainEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

public final class SchoolDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] columns = {
			DatabaseHelper._ID,
			DatabaseHelper.TYPE,
			DatabaseHelper.KEY,
			DatabaseHelper.CONTENT
	};

	public SchoolDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * Parses only the first row's content with parseSchoolList; returns null when the cursor has
	 * no row.
	 */
	private ArrayList<TrainEntity> parseTrains(Cursor cursor) {
		ArrayList<TrainEntity> mTrains = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			mTrains = JsonParser.parseSchoolList(cursor.getString(index));
		}
		return mTrains;
	}

	private ArrayList<TrainEntity> insertSchool(int type, String key, String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		// insert returns -1 when the row cannot be stored; the follow-up query then matches
		// nothing and parseTrains returns null.
		long id = database.insert(DatabaseHelper.SCHOOL_TABLE_NAME, null,
				values);
		// The id comes from insert as a long, so it is concatenated into the clause rather than
		// bound.
		String whereClause = DatabaseHelper._ID + " = " + id;
		Cursor cursor = database.query(DatabaseHelper.SCHOOL_TABLE_NAME, columns,
				whereClause, null, null, null, null);
		ArrayList<TrainEntity> mTrains = parseTrains(cursor);
		cursor.close();
		return mTrains;
	}

	private void updateSchool(int type, String key, String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		// Matches by key and rewrites type and content; because keys are UNIQUE, at most one row
		// changes.
		database.update(DatabaseHelper.SCHOOL_TABLE_NAME, values,
				DatabaseHelper.KEY + "=?", new String[] { String.valueOf(key) });
	}

	/**
	 * True only for an existing row with non-empty content; this decides whether save calls
	 * updateSchool or insertSchool.
	 */
	private boolean hasContent(String key) {
		boolean flag = false;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.SCHOOL_TABLE_NAME, columns,
				selection, new String[] { String.valueOf(key) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			String content = cursor.getString(index);
			flag = !(TextUtils.isEmpty(content));
		}
		cursor.close();
		return flag;
	}

	/**
	 * Returns null when no row matches; a null key is bound as the text "null" by String.valueOf.
	 */
	public String getContent(String key) {
		String content = null;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.SCHOOL_TABLE_NAME,
				columns, selection, new String[] { String.valueOf(key) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			content = cursor.getString(index);
		}
		if (cursor != null) {
			cursor.close();
		}
		return content;
	}

	public void save(int type, String key, String content) {
		// Null or empty content is skipped, so save never overwrites an existing entry with
		// nothing.
		if (!TextUtils.isEmpty(content)) {
			if (hasContent(key)) {
				updateSchool(type, key, content);
			} else {
				insertSchool(type, key, content);
			}
		}

	}
	
	
	/**
	 * Returns null when no row matches the key, otherwise whatever JsonParser.parseEntity yields
	 * for the stored JSON.
	 */
	public SchoolListEntity getTrain(String key) {
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.SCHOOL_TABLE_NAME,
				columns, selection, new String[] { String.valueOf(key) }, null, null, null);
		SchoolListEntity entity = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			entity = JsonParser.parseEntity(cursor.getString(index),
					SchoolListEntity.class);
		}
		cursor.close();
		return entity;

	}
	
	/**
	 * Runs the same query and returns the same result as getContent for the same key.
	 */
	public String findContent(String key) {
		String content = null;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.SCHOOL_TABLE_NAME,
				columns, selection, new String[] { String.valueOf(key) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			content = cursor.getString(index);
		}
		cursor.close();
		return content;

	}

}
