/*
 * Holds the views of one teacher_item row, including its course and detail buttons, so
 * SchoolTeacherAdapter can rebind a recycled row without findViewById.
 */
package com.norlaro.dgzp.training;

import android.widget.Button;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

class TeacherViewHolder {
	
	final SchoolTeachersListActivity activity;
	
	CircularImageView thumbnail;
    TextView nameView;
    TextView descriptionView;
    TextView educationView;
    TextView titleView;
    Button courseButton;
    Button detailButton;
	
	TeacherViewHolder(SchoolTeachersListActivity activity) {
		this.activity = activity;
	}
}
