/*
 * Click handler that finishes the owning ButieKind activity when the bound view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class ButieKindCloseListener implements View.OnClickListener {
	
	final ButieKind activity;

	ButieKindCloseListener(ButieKind activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
