/*
 * Closes the AdvDetail screen when the view this listener is attached to is clicked.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class AdvDetailCloseListener implements View.OnClickListener {

	final AdvDetail activity;

	AdvDetailCloseListener(AdvDetail advDetail) {
		super();
		activity = advDetail;
	}


	@Override
	public void onClick(View v) {
			activity.finish();
	}

}
