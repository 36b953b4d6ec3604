/*
 * Finishes the held DiscussDetail activity when the view this listener is attached to is clicked.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class DiscussDetailCloseListener implements View.OnClickListener {

	final DiscussDetail activity;

	DiscussDetailCloseListener(DiscussDetail discussDetail) {
		super();
		activity = discussDetail;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
