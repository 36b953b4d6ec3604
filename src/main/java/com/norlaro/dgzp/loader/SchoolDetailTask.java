/*
 * Base task producing a SchoolDetailEntity for a DetailLoadCallback. Unlike the list tasks, it
 * sends no start callback. After a run that was not cancelled, it reports onLoaded or onError
 * according to the success flag subclasses set.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

public abstract class SchoolDetailTask extends BaseAsyncTask<String, String, SchoolDetailEntity> {
	protected Context context = null;
	protected DetailLoadCallback listener = null;
	protected Exception exception = null;
	/**
	 * Defaults to true; a subclass must set it to false, and fill exception, for onError to be
	 * chosen.
	 */
	protected boolean success = true;
	protected boolean fromCache = false;

	public SchoolDetailTask(Context context, DetailLoadCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	protected void onPostExecute(SchoolDetailEntity result) {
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

	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

}
