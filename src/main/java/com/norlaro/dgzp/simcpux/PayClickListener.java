/*
 * On a pay click, saves the activity's order id under the order_id preference, builds and then
 * sends the payment request in that order, and finally closes PayActivity.
 */
package com.norlaro.dgzp.simcpux;

import android.view.View;

import com.norlaro.dgzp.util.PrefUtil;

class PayClickListener implements View.OnClickListener {
	final PayActivity activity;
	PayClickListener(PayActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		PrefUtil.putString(activity, "order_id", activity.orderId);
		activity.buildPayRequest();
		activity.sendPayRequest();
		activity.finish();
	}
}
