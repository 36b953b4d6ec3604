/*
 * Volley error callback for the teacher list. It logs the error, shows a network-error toast, and
 * calls activity.setLoadingState(true).
 */
package com.norlaro.dgzp.training;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchoolTeachersErrorListener implements Response.ErrorListener {
	
	final SchoolTeachersListActivity activity;

	SchoolTeachersErrorListener(SchoolTeachersListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, "网络出错，请重试！", 1000).show();
		activity.setLoadingState(true);
	}
}
