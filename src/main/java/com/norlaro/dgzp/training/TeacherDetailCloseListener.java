/*
 * Click handler that finishes the owning TeacherDetailActivity, closing the teacher detail screen
 * when tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class TeacherDetailCloseListener implements View.OnClickListener {
	
	final TeacherDetailActivity activity;

	TeacherDetailCloseListener(TeacherDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
