/*
 * Calls finish on the DiscussList passed to the constructor each time the attached view is
 * clicked.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class DiscussListFinishListener implements View.OnClickListener {
	final DiscussList list;

	DiscussListFinishListener(DiscussList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
	}
}
