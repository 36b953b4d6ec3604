/*
 * Drives the home banner's auto-scroll: each message 1 moves the pager forward one page and posts
 * another message 1 after 3000 ms.
 */
package com.norlaro.dgzp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HomeAutoScrollHandler extends Handler {

	final HomeActivity activity;

	HomeAutoScrollHandler(HomeActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Advance to the next banner page, wrapping around after the last one
			activity.viewPager.setCurrentItem(activity.viewPager
					.getCurrentItem() == activity.imageUrls.size() - 1 ? 0 : activity.viewPager
					.getCurrentItem() + 1);
			// Reposting keeps the loop going until the message is removed; with 4 image URLs the
			// pages cycle 0, 1, 2, 3, then 0 again.
			activity.autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
			break;
		}
	}
}
