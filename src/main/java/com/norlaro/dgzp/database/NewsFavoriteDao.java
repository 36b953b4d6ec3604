/*
 * Stores favorited news items in news_favorite as rows of id, title, logo and share url, and turns
 * them back into NewsEntity objects. addFavorite checks isFavorite before inserting, so each id is
 * stored once. removeFavorite deletes one row and clearFavorites deletes all of them. getFavorites
 * lists the rows newest first.
 */
package com.norlaro.dgzp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;

import java.util.ArrayList;

public final class NewsFavoriteDao {

	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] columns = {
			DatabaseHelper._ID,
			DatabaseHelper.NEWS_FAVORITE_ID,
			DatabaseHelper.NEWS_FAVORITE_TITLE,
			DatabaseHelper.NEWS_FAVORITE_LOGO,
			DatabaseHelper.NEWS_FAVORITE_SHARE_URL
	};

	public NewsFavoriteDao(Context context) {
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * Writes one row as given; addFavorite has already turned away empty and repeated ids before
	 * calling this.
	 */
	private void insertFavorite(String id, String title, String logo, String share_url) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.NEWS_FAVORITE_ID, id);
		values.put(DatabaseHelper.NEWS_FAVORITE_TITLE, title);
		values.put(DatabaseHelper.NEWS_FAVORITE_LOGO, logo);
		values.put(DatabaseHelper.NEWS_FAVORITE_SHARE_URL, share_url);
		database.insert(DatabaseHelper.NEWS_FAVORITE_TABLE_NAME, null, values);
	}
	
	public ArrayList<NewsEntity> getFavorites() {
		ArrayList<NewsEntity> mNews = new ArrayList<NewsEntity>();
		Cursor cursor = database.query(DatabaseHelper.NEWS_FAVORITE_TABLE_NAME,
				columns, null, null, null, null, DatabaseHelper._ID + " DESC");
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				NewsEntity entity = new NewsEntity();
				int idIndex = cursor.getColumnIndex(DatabaseHelper.NEWS_FAVORITE_ID);
				String id = cursor.getString(idIndex);
				
				int titleIndex = cursor.getColumnIndex(DatabaseHelper.NEWS_FAVORITE_TITLE);
				String title = cursor.getString(titleIndex);
				
				int logoIndex = cursor.getColumnIndex(DatabaseHelper.NEWS_FAVORITE_LOGO);
				String logo = cursor.getString(logoIndex);
				
				int shareIndex = cursor.getColumnIndex(DatabaseHelper.NEWS_FAVORITE_SHARE_URL);
				final String shareUrl = cursor.getString(shareIndex);
				
				// Stored ids must be decimal text; a non-numeric id makes parseLong throw
				// NumberFormatException, and the whole listing fails.
				entity.id = Long.parseLong(id);
				entity.title = title;
				// The logo becomes the only entry of images, and only when a share url is present;
				// with an empty share url, images keeps the NewsEntity default.
				if (!TextUtils.isEmpty(shareUrl)) {
					ArrayList<String> images = new ArrayList<String>();
					images.add(logo);
					entity.images = images;
				}
				entity.share_url = shareUrl;
				
				mNews.add(entity);
				
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return mNews;
	}
	
	/**
	 * True when any row stores this id.
	 */
	public boolean isFavorite(String id) {
		boolean isFavorite = false;
		String selection = DatabaseHelper.NEWS_FAVORITE_ID + " = ?";
		Cursor cursor = database.query(DatabaseHelper.NEWS_FAVORITE_TABLE_NAME, columns,
				selection, new String[] { String.valueOf(id) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			isFavorite = true;
		}
		cursor.close();
		return isFavorite;
	}
	
	public boolean addFavorite(String id, String title, String logo, String shareUrl) {
		boolean isSuc = false;
		// Returns false without writing when the id is null, empty or already a favorite; true
		// means the insert was issued.
		if (!(TextUtils.isEmpty(id) || isFavorite(id))) {
			insertFavorite(id, title, logo, shareUrl);
			isSuc = true;
		}
		return isSuc;
	}
	
	public void clearFavorites() {
		database.delete(DatabaseHelper.NEWS_FAVORITE_TABLE_NAME, null, null);
	}
	
	public void removeFavorite(String id) {
		// Deleting an id that is not stored changes nothing.
		database.delete(DatabaseHelper.NEWS_FAVORITE_TABLE_NAME, DatabaseHelper.NEWS_FAVORITE_ID +"=?", new String[]{ String.valueOf(id) });
	}
	

}
