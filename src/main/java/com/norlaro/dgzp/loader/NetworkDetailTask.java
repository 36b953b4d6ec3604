/*
 * Fetches the detail JSON for one id and parses it. The load counts as successful only when both
 * the entity and its Org part exist. The fresh text is compared with the cached copy, and the
 * cache is written only for successful content that differs. The outcome reaches the
 * DetailLoadCallback through SchoolDetailTask.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;

/**
 * Loads one training organisation by the id in params[0] and caches it under
 * "schooldetail_" + its URL, the key training/SchoolDetailLoadTask reads.
 */
public class NetworkDetailTask extends SchoolDetailTask {

	public NetworkDetailTask(Context context, DetailLoadCallback listener) {
		super(context, listener);
	}

	@Override
	protected SchoolDetailEntity doInBackground(String... params) {
		// The key is the fetch URL with a prefix, so the key and the URL on the following lines
		// must change together. For id "42" the key is "schooldetail_" followed by the URL ending
		// in "?id=42".
		String key = "schooldetail_http://www.trainingorg.example/m/Org/Details?id=" + params[0];
		String cached = ZhihuApplication.getSchoolDao().getContent(key);
		SchoolDetailEntity result = null;
		try {
			String json = fetch("http://www.trainingorg.example/m/Org/Details?id=" + params[0]);
			result = JsonParser.parseEntity(json, SchoolDetailEntity.class);
			// A response that parses but has no Org counts as a failure, and no exception is
			// recorded for it.
			success = result != null && result.Org != null;
			fromCache = equalsNonEmpty(cached, json);
			// Saving only successful, changed text keeps a bad or identical response from
			// rewriting the cached copy.
			if (success && !fromCache) {
				ZhihuApplication.getSchoolDao().save(6, key, json);
			}
		} catch (IOException e) {
			// On a network failure the result stays null and the exception is kept for onError.
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return result;
	}
}
