/*
 * Volley error handler for the discussion form that dismisses its progress dialog, logs the error
 * and shows a network-error toast so the user can retry.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DiscussErrorListener implements Response.ErrorListener {
	
	final LawAddDiscuss discuss;
	
	DiscussErrorListener(LawAddDiscuss discuss) {
		this.discuss = discuss;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		discuss.progressDialog.dismiss();
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(discuss, "网络出错，请重试！", 1000).show();
	}

}
