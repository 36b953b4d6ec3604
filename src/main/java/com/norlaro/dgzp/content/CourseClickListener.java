/*
 * Handles the course button of one teacher row. At click time it reads that row's teacher from the
 * adapter's fragment and opens TeacherCourseListActivity with the teacher's uid as the "uid"
 * extra.
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.training.TeacherCourseListActivity;

class CourseClickListener implements View.OnClickListener {

    private final int position;
    final TeacherAdapter adapter;

    CourseClickListener(TeacherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent courseListIntent = new Intent();
        courseListIntent.putExtra("uid", adapter.fragment.teachers.get(position).uid);
        courseListIntent.setClass(adapter.fragment.getActivity(), TeacherCourseListActivity.class);
        adapter.fragment.startActivity(courseListIntent);
    }
}
