/*
 * Volley error callback for DiscussList's category request; it only logs the error, so no
 * categories are added or shown.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class DiscussModErrorListener implements ErrorListener {
	final DiscussList list;

	DiscussModErrorListener(DiscussList list) {
		this.list = list;

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);

	}

}
