/*
 * Opens TeacherDetailActivity for the teacher at a fixed list position. It passes the whole
 * Teacher as a Serializable "teacher" extra and its id as "uid".
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class TeacherDetailClickListener implements View.OnClickListener {
	
	private final int position;
	final SchoolTeacherAdapter adapter;
	
	TeacherDetailClickListener(SchoolTeacherAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        // The cast throws ClassCastException unless Teacher implements Serializable.
        intent.putExtra("teacher", (Serializable)adapter.activity.teachers.get(position));
        intent.putExtra("uid", adapter.activity.teachers.get(position).id);
        intent.setClass(adapter.activity, TeacherDetailActivity.class);
        adapter.activity.startActivity(intent);		
	}
}
