/*
 * Click handler, bound to the cancel button of PayActivity, that finishes the activity it was
 * given without building or sending a payment request.
 */
package com.norlaro.dgzp.simcpux;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PayActivity activity;
	CancelClickListener(PayActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
	}
}
