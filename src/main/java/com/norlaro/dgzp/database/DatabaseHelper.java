/*
 * Defines the one SQLite file that every DAO in this package opens, along with the table and
 * column names they query. When SQLiteOpenHelper opens it on a fresh install, onCreate builds six
 * tables. Four of them are caches (news, articles, splash, school) that share a type/key/content
 * layout, one holds read marks and one holds favorites. When the stored version is lower than
 * DATABASE_VERSION, onUpgrade drops all six tables and rebuilds them, so every version bump wipes
 * cached content, read marks and favorites alike.
 */
package com.norlaro.dgzp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "news_paper.db";
	/**
	 * Raising this number makes the next open on an existing install run onUpgrade, which deletes
	 * all stored data.
	 */
	private static final int DATABASE_VERSION = 7;

	public static final String _ID = "_id";
	public static final String TYPE = "type";
	public static final String KEY = "key";
	public static final String CONTENT = "content";
	

	public static final String NEWS_TABLE_NAME = "news_list";
	
	public static final String NEWS_READ_TABLE_NAME = "news_read";
	/**
	 * Same column name as NEWS_FAVORITE_ID, but each is in its own table, so they do not clash.
	 */
	public static final String NEWS_READ_ID = "news_id";
	
	public static final String NEWS_FAVORITE_TABLE_NAME = "news_favorite";
	public static final String NEWS_FAVORITE_ID = "news_id";
	public static final String NEWS_FAVORITE_TITLE = "news_title";
	public static final String NEWS_FAVORITE_LOGO = "news_logo";
	public static final String NEWS_FAVORITE_SHARE_URL = "news_share_url";

	public static final String ARTICLES_TABLE_NAME = "articles_list";
	public static final String SPLASH_TABLE_NAME = "splash_list";
	public static final String SCHOOL_TABLE_NAME = "school_list";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + NEWS_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlBuffer.append(TYPE + " INTEGER NOT NULL, ");
		// UNIQUE NOT NULL allows one row per key value; the DAOs rely on this when they read only
		// the first matching row and update by key. CHAR gives the column text affinity, so ORDER
		// BY on key compares text.
		sqlBuffer.append(KEY + " CHAR(256) UNIQUE NOT NULL, ");
		sqlBuffer.append(CONTENT + " TEXT NOT NULL);");
		db.execSQL(sqlBuffer.toString());
		
		sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + NEWS_READ_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// Only the id is stored here; UNIQUE keeps each news id recorded once, in line with
		// NewsReadDao checking before it inserts.
		sqlBuffer.append(NEWS_READ_ID + " CHAR(256) UNIQUE);");
		db.execSQL(sqlBuffer.toString());
		
		sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + NEWS_FAVORITE_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		// UNIQUE on the news id backs NewsFavoriteDao's one-favorite-per-id rule; title, logo and
		// share url may be null.
		sqlBuffer.append(NEWS_FAVORITE_ID + " CHAR(256) UNIQUE, ");
		sqlBuffer.append(NEWS_FAVORITE_TITLE + " CHAR(1024), ");
		sqlBuffer.append(NEWS_FAVORITE_LOGO + " CHAR(1024), ");
		sqlBuffer.append(NEWS_FAVORITE_SHARE_URL + " CHAR(1024));");
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + ARTICLES_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlBuffer.append(TYPE + " INTEGER NOT NULL, ");
		sqlBuffer.append(KEY + " CHAR(256) UNIQUE NOT NULL, ");
		sqlBuffer.append(CONTENT + " TEXT NOT NULL);");
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + SPLASH_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlBuffer.append(TYPE + " INTEGER NOT NULL, ");
		sqlBuffer.append(KEY + " CHAR(256) UNIQUE NOT NULL, ");
		sqlBuffer.append(CONTENT + " TEXT NOT NULL);");
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE " + SCHOOL_TABLE_NAME + "(");
		sqlBuffer.append(_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlBuffer.append(TYPE + " INTEGER NOT NULL, ");
		sqlBuffer.append(KEY + " CHAR(256) UNIQUE NOT NULL, ");
		sqlBuffer.append(CONTENT + " TEXT NOT NULL);");
		db.execSQL(sqlBuffer.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the tables whatever oldVersion is, so an upgrade from any earlier version ends
		// with the same empty schema and no rows are carried over.
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + NEWS_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());
		
		sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + NEWS_READ_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());
		
		sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + NEWS_FAVORITE_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + ARTICLES_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + SPLASH_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());

		sqlBuffer = new StringBuffer();
		sqlBuffer.append("DROP TABLE IF EXISTS " + SCHOOL_TABLE_NAME);
		db.execSQL(sqlBuffer.toString());

		// Recreates every table after the drops; without this call the DAOs would find no tables
		// and their queries would fail.
		onCreate(db);

	}

}
