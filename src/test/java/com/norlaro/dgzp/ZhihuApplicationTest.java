/*
 * Checks that Robolectric starts the application as ZhihuApplication with its instance, DAOs,
 * Universal Image Loader and request queue ready, and that its database holds tables.
 */
package com.norlaro.dgzp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlaro.dgzp.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ZhihuApplicationTest {
	@Test
	public void applicationStartsWithItsDaosImageLoaderAndQueue() {
		ZhihuApplication app = (ZhihuApplication) RuntimeEnvironment.getApplication();
		assertSame(app, ZhihuApplication.getInstance());
		assertNotNull(ZhihuApplication.getNewsDao());
		assertNotNull(ZhihuApplication.getArticleDao());
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(app.getRequestQueue());
		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
		// Android adds an android_metadata table to the databases it opens, so more than one table
		// means the helper created at least one of its own.
		assertTrue(c.getCount() > 1);
		c.close();
		db.close();
	}
}
