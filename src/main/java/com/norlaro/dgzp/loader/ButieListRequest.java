/*
 * Fetches subsidy JSON for one id and saves the raw text in preferences under a prefix followed by
 * that id, but only when the reply has a data object. The public constructor uses the kind address
 * and prefix; the package constructor lets subclasses choose both.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.util.PrefUtil;

import org.json.JSONObject;

/**
 * 预加载补贴目录中一类的补贴种类，存入偏好 butie_kind&lt;SelfID&gt;，供补贴类型页使用
 */
public class ButieListRequest extends TextLoadTask {

	private static final String URL = "http://api.example/Subsidy/Kind?id=";

	private String url;
	private String prefKey;

	public ButieListRequest(Context context) {
		this(context, URL, "butie_kind");
	}

	ButieListRequest(Context context, String url, String prefKey) {
		super(context, null);
		this.url = url;
		this.prefKey = prefKey;
	}

	@Override
	protected String doInBackground(String... params) {
		String json = null;
		try {
			json = fetch(url + params[0]);
			// A data field that is missing, null or an array gives false, so nothing is saved.
			// Example: id 3 with a data object is saved under butie_kind3.
			success = new JSONObject(json).optJSONObject("data") != null;
			if (success) {
				PrefUtil.putString(context, prefKey + params[0], json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
		}
		// The raw text is returned even when success is false; it is null if fetch threw.
		return json;
	}
}
