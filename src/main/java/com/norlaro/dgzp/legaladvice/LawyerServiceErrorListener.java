/*
 * Volley error handler for the lawyer service list that logs the error, shows a network-error
 * toast and reveals the content so the screen does not stay on its progress state.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawyerServiceErrorListener implements Response.ErrorListener {
	
	final LawyerServiceList list;
	
	LawyerServiceErrorListener(LawyerServiceList list) {
		this.list = list;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(list, "网络出错，请重试！", 1000).show();
		list.setContentVisible(true);
	}

}
