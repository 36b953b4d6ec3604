/*
 * Handles a failed Volley request for the ad detail screen: it logs the error with its stack trace
 * and shows a toast asking the user to retry.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvDetailErrorListener implements  Response.ErrorListener{
	
	final AdvDetail activity;

	AdvDetailErrorListener(AdvDetail advDetail) {
		super();
		activity = advDetail;
	}
	
	 @Override
	    public void onErrorResponse(VolleyError error) {
	        Log.e("TAG", error.getMessage(), error);
	        Toast.makeText(activity, "网络出错，请重试！", 1000).show();
	    }

}
