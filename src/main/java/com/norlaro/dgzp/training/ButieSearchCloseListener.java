/*
 * Click handler that finishes the owning ButieSearch activity when the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class ButieSearchCloseListener implements View.OnClickListener {
	
	final ButieSearch activity;

	ButieSearchCloseListener(ButieSearch activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
