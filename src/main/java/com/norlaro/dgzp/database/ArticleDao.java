/*
 * Caches article-list JSON in the articles_list table, one row per key, using a writable database
 * that it opens through its own DatabaseHelper when constructed. save is the write path: it skips
 * empty content, asks hasContent whether the key already has a row, then either updates that row
 * or inserts a new one. getContent returns the raw JSON text for a key, and getArticle parses the
 * same text into an ArticleListEntity through JsonParser. Each lookup reads only the first row,
 * which is enough because the key column is UNIQUE.
 */
package com.norlaro.dgzp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

public class ArticleDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	/**
	 * Projection shared by every query here; CONTENT is found by name through getColumnIndex, so
	 * the order of this array does not change any result.
	 */
	private String[] columns = { DatabaseHelper._ID, DatabaseHelper.TYPE,
			DatabaseHelper.KEY, DatabaseHelper.CONTENT };

	public ArticleDao(Context context) {
		helper = new DatabaseHelper(context);
		// The first getWritableDatabase call runs DatabaseHelper's onCreate or onUpgrade, so
		// building any DAO is enough to create or reset the schema.
		database = helper.getWritableDatabase();
	}

	/**
	 * Parses only the first row's content into a list, and returns null when the cursor is null or
	 * empty.
	 */
	private ArrayList<ArticleEntity> parseArticles(Cursor cursor) {
		ArrayList<ArticleEntity> mArticles = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			mArticles = JsonParser.parseArticleList(cursor.getString(index));
		}
		return mArticles;
	}

	private ArrayList<ArticleEntity> insertArticle(int type, String key,
			String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		// insert returns -1 when the row cannot be stored, for example when the key already exists
		// under the UNIQUE constraint; the query for _id = -1 then matches nothing and the method
		// returns null.
		long id = database.insert(DatabaseHelper.ARTICLES_TABLE_NAME, null,
				values);
		// The id is a long that insert returned, so it is concatenated into the clause instead of
		// being bound.
		String whereClause = DatabaseHelper._ID + " = " + id;
		Cursor cursor = database.query(DatabaseHelper.ARTICLES_TABLE_NAME,
				columns, whereClause, null, null, null, null);
		ArrayList<ArticleEntity> mArticles = parseArticles(cursor);
		cursor.close();
		return mArticles;
	}

	private void updateArticle(int type, String key, String content) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.TYPE, type);
		values.put(DatabaseHelper.KEY, key);
		values.put(DatabaseHelper.CONTENT, content);
		database.update(DatabaseHelper.ARTICLES_TABLE_NAME, values,
				DatabaseHelper.KEY + "=?", new String[] { String.valueOf(key) });
	}

	/**
	 * True only when a row exists for the key and its content is non-empty; save uses this to
	 * choose between update and insert.
	 */
	private boolean hasContent(String key) {
		boolean flag = false;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.ARTICLES_TABLE_NAME,
				columns, selection, new String[] { String.valueOf(key) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			String content = cursor.getString(index);
			flag = !(TextUtils.isEmpty(content));
		}
		cursor.close();
		return flag;
	}
	
	/**
	 * Returns the stored JSON for the key, or null when no row matches; a null key is bound as the
	 * text "null" by String.valueOf.
	 */
	public String getContent(String key) {
		String content = null;
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.ARTICLES_TABLE_NAME,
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
		// Null or empty content is dropped without touching the table, so save never clears an
		// existing entry.
		if (!TextUtils.isEmpty(content)) {
			if (hasContent(key)) {
				updateArticle(type, key, content);
			} else {
				insertArticle(type, key, content);
			}
		}

	}
	
	/**
	 * Same lookup as getContent, but parses the JSON into an ArticleListEntity; returns null when
	 * no row matches, otherwise whatever JsonParser.parseEntity yields.
	 */
	public ArticleListEntity getArticle(String key) {
		String selection = DatabaseHelper.KEY + " = ?";
		Cursor cursor = database.query(DatabaseHelper.ARTICLES_TABLE_NAME,
				columns, selection, new String[] { String.valueOf(key) }, null, null, null);
		ArticleListEntity entity = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			int index = cursor.getColumnIndex(DatabaseHelper.CONTENT);
			entity = JsonParser.parseEntity(cursor.getString(index),
					ArticleListEntity.class);
		}
		cursor.close();
		return entity;

	}

}
