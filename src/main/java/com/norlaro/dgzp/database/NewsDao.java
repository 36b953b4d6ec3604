/*
 * Caches news-list JSON in the news_list table, keyed by a unique key and tagged with an integer
 * type. save follows the same update-or-insert path as the other cache DAOs: it ignores empty
 * content, updates an existing non-empty row for the key, and otherwise inserts a row. getContent
 * returns the raw JSON for one key. getLatestNews takes the type 1 row with the greatest key and
 * parses it into a NewsListEntity.
 */
package com.norlaro.dgzp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

public final class NewsDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] columns = { DatabaseHelper._ID, DatabaseHelper.TYPE,
			DatabaseHelper.KEY, DatabaseHelper.CONTENT };

	public NewsDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * Reads only the first row's content and parses it as a news list; returns null when there is
	 * no row.
	 */
	private ArrayList<NewsEntity> parseNews(Cursor cursor) {
		ArrayList<NewsEntity> mNews = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			mNews = JsonParser.parseNewsList(cursor.getString(index));
		}
		return mNews;
	}

	private ArrayList<NewsEntity> insertNews(int type, String key, String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		// When insert fails it returns -1, the query for that id finds no row, and the method
		// returns null.
		long id = database.insert(DatabaseHelper.NEWS_TABLE_NAME, null,
				values);
		String whereClause = DatabaseHelper._ID + " = " + id;
		Cursor cursor = database.query(DatabaseHelper.NEWS_TABLE_NAME, columns,
				whereClause, null, null, null, null);
		ArrayList<NewsEntity> mNews = parseNews(cursor);
		cursor.close();
		return mNews;
	}

	/**
	 * A row whose content is empty counts as absent here, so save would insert for that key
	 * instead of updating it.
	 */
	private boolean hasNews(String key) {
		boolean flag = false;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.NEWS_TABLE_NAME, columns,
				selection, new String[] { String.valueOf(key) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			String content = cursor.getString(index);
			flag = !(TextUtils.isEmpty(content));
		}
		cursor.close();
		return flag;
	}

	private void updateNews(int type, String key, String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		database.update(DatabaseHelper.NEWS_TABLE_NAME, values,
				DatabaseHelper.KEY + "=?", new String[] { String.valueOf(key) });
	}

	/**
	 * Only type 1 rows are considered, and the first row after the descending sort wins. Because
	 * key has text affinity the sort compares text: of the keys "9" and "10", "9" comes first,
	 * while digit keys of equal length sort numerically. Returns null when no type 1 row exists.
	 */
	public NewsListEntity getLatestNews() {
		String selection = DatabaseHelper.TYPE + "=" + "1";
		Cursor cursor = database.query(DatabaseHelper.NEWS_TABLE_NAME, columns,
				selection, null, null, null, DatabaseHelper.KEY + " desc");
		NewsListEntity entity = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			entity = JsonParser.parseEntity(cursor.getString(index),
					NewsListEntity.class);
		}
		
		cursor.close();
		return entity;

	}
	
	/**
	 * Returns the raw stored JSON for the key, or null when no row matches.
	 */
	public String getContent(String key) {
		String content = null;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.NEWS_TABLE_NAME,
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
		// Null or empty content leaves the table untouched.
		if (!TextUtils.isEmpty(content)) {
			if (hasNews(key)) {
				updateNews(type, key, content);
			} else {
				insertNews(type, key, content);
			}
		}

	}

}
