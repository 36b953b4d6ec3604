/*
 * Base for asynchronous searches that produce a ButieSearchEntity. onPreExecute announces the
 * start to the callback, a subclass's doInBackground does the work (often through post, a form
 * POST via ApiClient), and onPostExecute picks the callback method from the success flag. The
 * flags are set on the worker thread and read on the main thread once the worker has finished.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.entity.ButieSearchEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Subclasses clear success and set exception in doInBackground; the callback then gets onError
 * instead of onLoaded.
 */
public abstract class ButieSearchBase extends BaseAsyncTask<String, String, ButieSearchEntity> {
	protected Context context = null;
	/**
	 * Neither onPreExecute nor onPostExecute checks it for null, so a callback must be supplied.
	 */
	protected ButieSearchCallback callback = null;
	protected Exception exception = null;
	/**
	 * It starts out true, so a subclass that never clears it always reaches onLoaded, even with a
	 * null result.
	 */
	protected boolean success = true;
	protected boolean fromCache = false;

	public ButieSearchBase(Context context, ButieSearchCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	protected String post(String url, List<NameValuePair> params) throws IOException {
		return ApiClient.post(context, url, params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onLoadStart();
	}

	@Override
	protected void onPostExecute(ButieSearchEntity result) {
		super.onPostExecute(result);
		if (success) {
			// The second argument is always true on this branch.
			callback.onLoaded(result, success, fromCache);
		} else {
			callback.onError(exception);
		}
	}
}
