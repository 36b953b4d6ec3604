/*
 * Bundles the views of one teacher row with the TeacherListFragment that owns it, so they can be
 * kept and passed around as one object.
 */
package com.norlaro.dgzp.content;

import android.widget.Button;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

/**
 * Only the fragment is set on construction; the view fields stay null until the caller assigns
 * them.
 */
class TeacherViewHolder {

	/**
	 * Fixed at construction; it is the only field that is set there.
	 */
	final  TeacherListFragment fragment;
	
	TextView education;
	TextView name;
	CircularImageView avatar;
	TextView description;
	TextView title;
	Button courseButton;
	Button detailButton;
	
  TeacherViewHolder(TeacherListFragment teacherListFragment) {
	this.fragment = teacherListFragment;
}
}
