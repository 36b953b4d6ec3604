/*
 * Base for tasks that build an ArticleModuleListEntity. It provides fetching a URL as text through
 * ApiClient and a string comparison helper. Producing and delivering the result is left to
 * subclasses, because onPostExecute here only stops early for a cancelled task.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.entity.ArticleModuleListEntity;
import com.norlaro.dgzp.net.ApiClient;

import java.io.IOException;

public abstract class ArticleModuleListTask extends BaseAsyncTask<String, String, ArticleModuleListEntity> {
	protected Context context = null;
	protected Exception exception = null;
	protected boolean success = true;
	protected boolean fromCache = false;

	public ArticleModuleListTask(Context context) {
		this.context = context;
	}

	protected String fetch(String url) throws IOException {
		return ApiClient.getString(context, url, null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(ArticleModuleListEntity object) {
		super.onPostExecute(object);
		if (isCancelled()) {
			return;
		}
	}

	/**
	 * Returns false when either side is null or empty; otherwise it uses plain equals.
	 */
	protected boolean equalsNonEmpty(String str1, String str2) {
		if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
			return false;
		}
		return str1.equals(str2);
	}

}
