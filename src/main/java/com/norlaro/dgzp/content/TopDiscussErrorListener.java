/*
 * Logs a failed top-discussion request under "TAG"; the fragment's current list stays shown.
 */
package com.norlaro.dgzp.content;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopDiscussErrorListener implements Response.ErrorListener {

	final  DiscussTopFragment owner;

    TopDiscussErrorListener( DiscussTopFragment fragment) {
		owner = fragment;
	}

	@Override
     public void onErrorResponse(VolleyError error) {
      Log.e("TAG", error.getMessage(), error);
  }
}
