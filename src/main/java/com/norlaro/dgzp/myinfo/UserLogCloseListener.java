/*
 * Closes the user log screen when the attached view is clicked; it holds the activity only to call
 * finish.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class UserLogCloseListener implements View.OnClickListener {
	final UserLogList activity;

	UserLogCloseListener(UserLogList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish页面.
		activity.finish();
	}

}
