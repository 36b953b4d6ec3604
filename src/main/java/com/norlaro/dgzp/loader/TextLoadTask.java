package com.norlaro.dgzp.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

/**
 * The result is the raw response text. Subclasses clear success and set exception to route the
 * listener to onError.
 */
public abstract class TextLoadTask extends BaseAsyncTask<String, String, String> {
	protected Context context = null;
	protected LoadListener listener = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public TextLoadTask(Context context, LoadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onLoadStart();
		}
	}

	/**
	 * After cancellation or with no listener, nothing is reported. onLoaded always receives
	 * success as true.
	 */
	protected void onPostExecute(String json) {
		super.onPostExecute(json);

		if (isCancelled()) {
			return;
		}

		if (success) {
		}

		if (listener == null) {
			return;
		}

		if (success) {
			listener.onLoaded(json, success, fromCache);
		} else {
			listener.onError(exception);
		}
	}

	/**
	 * Returns false when either string is null or empty.
	 */
	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, (Bundle) null);
	}
}
