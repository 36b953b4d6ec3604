/*
 * Click handler, bound to the action bar back button of PayActivity, that finishes the activity it
 * was given.
 */
package com.norlaro.dgzp.simcpux;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PayActivity activity;
	BackClickListener(PayActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
	}
}
