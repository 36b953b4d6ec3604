/*
 * Click handler that finishes the owning ButieList activity when the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class ButieListCloseListener implements View.OnClickListener {
	
	final ButieList activity;

	ButieListCloseListener(ButieList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
