/*
 * Base task producing a NewsListEntity. It calls onLoadStart before queuing. After a run that was
 * not cancelled, it calls onLoaded while success is still true, or otherwise onError with the
 * stored exception. It skips both calls when no listener was given.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

public abstract class NewsListTask extends BaseAsyncTask<String, String, NewsListEntity> {
	protected Context context = null;
	protected NewsListListener listener = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public NewsListTask(Context context, NewsListListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Returns the response body as text from ApiClient, and an IOException passes on to the
	 * calling subclass code.
	 */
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

	protected void onPostExecute(NewsListEntity result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (listener == null) {
			return;
		}
		if (success) {
			listener.onLoaded(result, success, fromCache);
		} else {
			listener.onError(exception);
		}
	}

	/**
	 * Returns false whenever either string is null or empty.
	 */
	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

}
