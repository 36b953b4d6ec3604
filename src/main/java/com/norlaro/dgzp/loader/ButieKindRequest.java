/*
 * Reuses ButieListRequest with the subsidy detail address and the key prefix butie_detail; id 12,
 * for example, is saved under butie_detail12.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

/**
 * 预加载一项补贴的详情，存入偏好 butie_detail&lt;SelfID&gt;，供补贴详情页使用
 */
public class ButieKindRequest extends ButieListRequest {

	private static final String URL = "http://api.example/Subsidy/Detail?id=";

	public ButieKindRequest(Context context) {
		super(context, URL, "butie_detail");
	}
}
