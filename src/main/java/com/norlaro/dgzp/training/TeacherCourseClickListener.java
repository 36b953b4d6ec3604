/*
 * Opens TeacherCourseListActivity for the teacher at a fixed list position, passing that teacher's
 * uid as the "uid" extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;

class TeacherCourseClickListener implements View.OnClickListener {
	
	private final int position;
	final SchoolTeacherAdapter adapter;
	
	TeacherCourseClickListener(SchoolTeacherAdapter schoolTeacherAdapter, int position) {
		this.adapter = schoolTeacherAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        // The position is looked up in teachers at click time, so the list must still hold that
        // index.
        intent.putExtra("uid", adapter.activity.teachers.get(position).uid);
        intent.setClass(adapter.activity, TeacherCourseListActivity.class);
        adapter.activity.startActivity(intent);		
	}
}
