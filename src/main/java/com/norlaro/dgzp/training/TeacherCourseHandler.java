package com.norlaro.dgzp.training;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 shows the content and attaches activity.courseAdapter to the course list. Any other code is
 * ignored.
 */
class TeacherCourseHandler extends Handler {
	
	final TeacherCourseListActivity activity;

	TeacherCourseHandler(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showContent(true);
			activity.courseList.setAdapter(activity.courseAdapter);
			break;
		default:
			break;
		}
	}
	
}
