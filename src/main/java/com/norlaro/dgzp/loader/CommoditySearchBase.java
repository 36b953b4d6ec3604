/*
 * Base for searches that return raw text, usually posted as a form through ApiClient.
 * onPostExecute sorts the outcome three ways: a recorded failure first, then an empty body, and
 * only then the text goes to onSuccess.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Subclasses clear success and set exception in doInBackground; the callback then gets onError.
 * An empty answer goes to onEmpty.
 */
public abstract class CommoditySearchBase extends BaseAsyncTask<String, String, String> {
	protected Context context = null;
	protected ResponseCallback callback = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public CommoditySearchBase(Context context, ResponseCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	protected String post(String url, List<NameValuePair> params) throws IOException {
		return ApiClient.post(context, url, params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Failure takes priority over emptiness, so a failed search reports onError even when
		// result holds text.
		if (!success) {
			callback.onError(exception);
		} else if (TextUtils.isEmpty(result)) {
			callback.onEmpty();
		} else {
			callback.onSuccess(result, success, fromCache);
		}
	}
}
