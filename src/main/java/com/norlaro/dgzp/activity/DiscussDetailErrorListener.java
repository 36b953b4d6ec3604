/*
 * Volley error callback for the discussion detail request; it only logs the error under "TAG" and
 * leaves the screen unchanged.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DiscussDetailErrorListener implements ErrorListener {
	final DiscussDetail detail;

	DiscussDetailErrorListener(DiscussDetail detail) {
		this.detail = detail;
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);	
	}

}
