/*
 * Sends the reply through a new ReplyPostTask on each click. This is the same request the keyboard
 * Done action triggers.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class DiscussReplySubmitListener implements View.OnClickListener {

	final DiscussDetail activity;

	DiscussReplySubmitListener(DiscussDetail discussDetail) {
		super();
		this.activity = discussDetail;
	}

	@Override
	public void onClick(View v) {
		new ReplyPostTask(activity, "https://www.mall.example/m/Discuss/Reply").execute();
	}
}
