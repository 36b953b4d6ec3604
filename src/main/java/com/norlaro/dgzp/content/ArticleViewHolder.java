package com.norlaro.dgzp.content;

import android.widget.Button;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

/**
 * Only the fragment is set on construction; the view fields stay null until the caller assigns
 * them.
 */
class ArticleViewHolder {

	final  TeacherListFragment fragment;
	
	TextView date;
	TextView title;
	CircularImageView avatar;
	TextView author;
	TextView summary;
	Button firstButton;
	Button secondButton;
	
  ArticleViewHolder(TeacherListFragment teacherListFragment) {
	this.fragment = teacherListFragment;
}
}
