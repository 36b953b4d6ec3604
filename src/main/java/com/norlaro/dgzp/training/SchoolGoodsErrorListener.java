/*
 * Volley error callback for the goods request: it logs the error, shows a network-error toast and
 * calls setLoadingState(true), the same call made once goods are shown.
 */
package com.norlaro.dgzp.training;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求出错监听
 *
 */
class SchoolGoodsErrorListener implements Response.ErrorListener {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsErrorListener(SchoolGoodsListActivity act) {
		activity = act;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
        Toast.makeText(activity, "网络出错，请重试！", 1000).show();
		activity.setLoadingState(true);
	}

}
