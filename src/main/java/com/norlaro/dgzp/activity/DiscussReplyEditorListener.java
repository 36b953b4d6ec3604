/*
 * Sends the reply through a new ReplyPostTask when the keyboard's Done action fires. Returning
 * true consumes that action. Any other action returns false, so default handling still runs.
 */
package com.norlaro.dgzp.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DiscussReplyEditorListener implements TextView.OnEditorActionListener {

	final DiscussDetail activity;

	DiscussReplyEditorListener(DiscussDetail discussDetail) {
		super();
		this.activity = discussDetail;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			new ReplyPostTask(activity, "https://www.mall.example/m/Discuss/Reply").execute();
			handled = true;
		}

		return handled;
	}
}
