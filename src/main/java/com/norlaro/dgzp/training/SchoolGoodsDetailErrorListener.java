/*
 * Logs a Volley failure with its stack trace under the tag "TAG". It keeps the activity reference,
 * but nothing here changes the screen.
 */
package com.norlaro.dgzp.training;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchoolGoodsDetailErrorListener implements Response.ErrorListener {
	
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsDetailErrorListener(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.e("TAG", arg0.getMessage(), arg0);
	}

}
