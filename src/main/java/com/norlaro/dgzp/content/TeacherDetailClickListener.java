/*
 * Handles the detail button of one teacher row. At click time it looks up the teacher at its
 * position and opens TeacherDetailActivity. The whole teacher goes under "teacher" and the
 * teacher's id under "uid".
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.training.TeacherDetailActivity;

class TeacherDetailClickListener implements View.OnClickListener {

    private final int position;
    final TeacherAdapter adapter;

    TeacherDetailClickListener(TeacherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent teacherDetailIntent = new Intent();
        teacherDetailIntent.putExtra("teacher", adapter.fragment.teachers.get(position));
        teacherDetailIntent.putExtra("uid", adapter.fragment.teachers.get(position).id);
        teacherDetailIntent.setClass(adapter.fragment.getActivity(), TeacherDetailActivity.class);
        adapter.fragment.startActivity(teacherDetailIntent);

    }

}
