/*
 * Holds the views of one course_item row so CourseAdapter can refill a recycled row without
 * calling findViewById again.
 */
package com.norlaro.dgzp.training;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CourseViewHolder {
	
	final TeacherCourseListActivity activity;
	
	NetworkImageView thumbnail;
    TextView nameView;
    TextView currentPriceView;
    TextView oldPriceView;
    TextView categoryView;
    TextView countView;
    TextView soldCountView;
	
	CourseViewHolder(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
}
