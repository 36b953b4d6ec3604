/*
 * Error callback for vote requests that only logs the failure under the tag "TAG", so the shown
 * counts stay as they were.
 */
package com.norlaro.dgzp.adapter;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
    final DiscussListAdapter adapter;
    
    VolleyErrorListener(DiscussListAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
    public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
	}
}
