/*
 * Click handler that finishes the owning TeacherCourseListActivity, closing the course list when
 * the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class TeacherCourseCloseListener implements View.OnClickListener {
	
	final TeacherCourseListActivity activity;

	TeacherCourseCloseListener(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
