/*
 * Base for tasks that build a ButieListEntity. It supplies URL fetching as text via ApiClient and
 * the non-empty comparison helper. Its onPostExecute notifies no one, so subclasses both produce
 * and deliver the result.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.ButieListEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

public abstract class ButieListTask extends BaseAsyncTask<String, String, ButieListEntity> {
	protected Context context = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public ButieListTask(Context context) {
		this.context = context;
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(ButieListEntity object) {
		super.onPostExecute(object);
		if (isCancelled()) {
			return;
		}
	}

	/**
	 * Empty or null on either side yields false before equals is tried.
	 */
	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

}
