/*
 * Click handler that finishes the owning SchoolDetail activity when the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class SchoolDetailCloseListener implements View.OnClickListener {
	
	final SchoolDetail activity;

	SchoolDetailCloseListener(SchoolDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
