/*
 * Logs a failed discussion page request under "TAG"; the fragment's list and page fields are left
 * unchanged.
 */
package com.norlaro.dgzp.content;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DiscussPageErrorListener implements Response.ErrorListener {

	final  DiscussListFragment owner;

    DiscussPageErrorListener( DiscussListFragment fragment) {
		owner = fragment;
	}

	@Override
     public void onErrorResponse(VolleyError error) {
      Log.e("TAG", error.getMessage(), error);
  }
}
