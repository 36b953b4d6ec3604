/*
 * Click handler that finishes the owning ButieDetail activity when the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class ButieDetailCloseListener implements View.OnClickListener {
	
	final ButieDetail activity;

	ButieDetailCloseListener(ButieDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
