/*
 * Base task that builds an ArticleListEntity off the main thread and reports to an
 * ArticleListListener. onLoadStart fires before the work is queued. After a run that was not
 * cancelled, onLoaded or onError is chosen by the success flag that subclass doInBackground code
 * sets.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

public abstract class ArticleListTask extends BaseAsyncTask<String, String, ArticleListEntity> {
	protected Context context = null;
	protected ArticleListListener listener = null;
	protected Exception exception = null;
	/**
	 * Starts true, so a subclass that never clears it reports onLoaded even when the result is
	 * null.
	 */
	protected boolean success = true;
	protected boolean fromCache = false;

	public ArticleListTask(Context context, ArticleListListener listener) {
		this.context = context;
		this.listener = listener;
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	protected void onPostExecute(ArticleListEntity object) {
		super.onPostExecute(object);
		if (isCancelled()) {
			return;
		}
		if (listener == null) {
			return;
		}
		if (success) {
			listener.onLoaded(object, success, fromCache);
		} else {
			listener.onError(exception);
		}
	}

	/**
	 * Both strings must be non-empty: ("", "") and (null, null) give false, while ("a", "a") gives
	 * true.
	 */
	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

}
