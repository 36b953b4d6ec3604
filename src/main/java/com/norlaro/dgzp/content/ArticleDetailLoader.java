/*
 * Downloads one training article's JSON by id as a background task. It returns the text, or null
 * on failure with the inherited success and exception fields set.
 */
package com.norlaro.dgzp.content;

import android.content.Context;

import com.norlaro.dgzp.loader.LoadListener;
import com.norlaro.dgzp.loader.TextLoadTask;

/**
 * Loads one training article (ArticleDetailEntity JSON) by its id.
 */
class ArticleDetailLoader extends TextLoadTask {

	private static final String URL = "http://www.training.example/Article/Detail?id=";

	ArticleDetailLoader(Context context, LoadListener listener) {
		super(context, listener);
	}

	@Override
	protected String doInBackground(String... ids) {
		try {
			// Calling with no id throws ArrayIndexOutOfBoundsException inside this try, so it is
			// reported like any other failure.
			return fetch(URL + ids[0]);
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
			return null;
		}
	}
}
