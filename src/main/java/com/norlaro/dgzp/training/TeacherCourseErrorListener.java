/*
 * Volley error callback for the course list. It only logs the error under the tag "TAG"; the
 * screen gets no toast and no state change.
 */
package com.norlaro.dgzp.training;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherCourseErrorListener implements Response.ErrorListener {
	
	final TeacherCourseListActivity activity;

	TeacherCourseErrorListener(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
	}
}
