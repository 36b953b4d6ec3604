/*
 * Fetches the whole subsidy list as a background task. Its raw JSON is saved under the fixed key
 * butie only when it parses to a non-empty list.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.entity.ButieListEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

/**
 * 预加载补贴目录，存入偏好 butie，供补贴目录页使用
 */
public class ButieListFetcher extends ButieListTask {

	private static final String URL = "http://api.example/Subsidy/List";

	public ButieListFetcher(Context context) {
		super(context);
	}

	@Override
	protected ButieListEntity doInBackground(String... params) {
		ButieListEntity result = null;
		try {
			// Any params passed in are ignored, because this request takes no id.
			String json = fetch(URL);
			result = JsonParser.parseEntity(json, ButieListEntity.class);
			success = result != null && !CollectionUtils.isEmpty(result.data);
			if (success) {
				PrefUtil.putString(context, "butie", json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return result;
	}
}
