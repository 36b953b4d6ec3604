/*
 * Fetches a story's JSON by id, compares it with the cached copy under the detail_ key, and saves
 * it when it differs. The raw string goes back to TextLoadTask's listener.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.ZhihuApplication;

import java.io.IOException;

/**
 * Loads one story (params[0] is its id) from the network and keeps it in the news cache under
 * detail_<id>, the key DetailCacheLoadTask and the offline download use.
 */
public class NewsDetailLoader extends TextLoadTask {

	public NewsDetailLoader(Context context, LoadListener listener) {
		super(context, listener);
	}

	@Override
	protected String doInBackground(String... params) {
		String json = null;
		try {
			// Nothing is parsed here, so any body that arrives without an IOException is stored
			// and returned.
			json = fetch(NewsCacheTask.DETAIL_URL + params[0]);
			String key = "detail_" + params[0];
			fromCache = equalsNonEmpty(ZhihuApplication.getNewsDao().getContent(key), json);
			if (!fromCache) {
				ZhihuApplication.getNewsDao().save(2, key, json);
			}
		} catch (IOException e) {
			// On failure json stays null and the cached copy is left as it was.
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return json;
	}
}
