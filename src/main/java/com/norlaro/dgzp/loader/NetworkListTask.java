/*
 * Reads the cached copy, then fetches and parses the list. hasData requires at least one
 * organisation. unchanged compares the cached text with the fresh text, and the cache under url is
 * rewritten only when there is data and the text differs. The url field, not params, decides both
 * what is fetched and the cache key. onPostExecute reports on the main thread, and only when a
 * callback is set.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.net.ApiClient;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;

/**
 * Loads the training organisation list from url and caches it under url. Subclasses clear hasData
 * and set lastError in doInBackground; the callback, when there is one, then gets onError instead
 * of onLoaded, and onFinish after either.
 */
public class NetworkListTask extends BaseAsyncTask<String, String, SchoolListEntity> {
	protected Context context = null;
	protected LoadCallback callback = null;
	protected String url = null;
	protected Exception lastError = null;
	protected boolean hasData = true;
	protected boolean unchanged = false;

	public NetworkListTask(Context context, LoadCallback callback, String url) {
		this.context = context;
		this.callback = callback;
		this.url = url;
	}

	/**
	 * Subclasses can override this to change how the text is fetched while doInBackground keeps
	 * the parsing and caching steps.
	 */
	protected String requestData(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	@Override
	protected SchoolListEntity doInBackground(String... params) {
		// Read before the fetch, so the comparison uses the copy that existed before this run.
		String cached = ZhihuApplication.getSchoolDao().getContent(url);
		String json = null;
		SchoolListEntity result = null;
		try {
			json = requestData(url);
			result = JsonParser.parseEntity(json, SchoolListEntity.class);
			// A list that parses but has no Orgs counts as no data, so onError is called with
			// lastError still null.
			hasData = result != null && !CollectionUtils.isEmpty(result.Orgs);
		} catch (IOException e) {
			e.printStackTrace();
			hasData = false;
			lastError = e;
		}
		// This also runs after a failure. json is then null, so isUnchanged returns false.
		unchanged = isUnchanged(cached, json);
		// Example: the cache holds "A" and the fetch returns "A" with organisations, so unchanged
		// is true, nothing is saved, and the callback gets true as fromCache. If the fetch returns
		// "B", it is saved under url and unchanged is false.
		if (hasData && !unchanged) {
			ZhihuApplication.getSchoolDao().save(1, url, json);
		}
		return result;
	}

	@Override
	protected void onPostExecute(SchoolListEntity result) {
		super.onPostExecute(result);
		// With no callback the task still refreshes the cache.
		if (callback == null) {
			return;
		}
		if (hasData) {
			// hasData is always true on this branch. The third argument, unchanged, fills the
			// callback's fromCache parameter.
			callback.onLoaded(result, hasData, unchanged);
		} else {
			callback.onError(lastError);
		}
		callback.onFinish();
	}

	/**
	 * Returns false when either string is null or empty.
	 */
	protected boolean isUnchanged(String str1, String str2) {
		// An empty side on either end counts as changed, so an empty cache never matches and a
		// non-empty fetched body gets saved.
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}
}
