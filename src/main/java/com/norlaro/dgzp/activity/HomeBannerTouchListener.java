package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.norlaro.dgzp.training.ArticleDetailActivity;

/**
 * Opens the article for the current banner when a touch ends.
 */
class HomeBannerTouchListener implements View.OnTouchListener {

	final HomeActivity activity;

	HomeBannerTouchListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Nothing opens before the news list has loaded, when it is empty, or when the current
			// item has no title.
			if(activity.scrollNews == null || activity.scrollNews.isEmpty() || activity.scrollNews.get(activity.currentIndex).Title == null) {
			}
			else {
				Intent intent = new Intent();
				intent.putExtra("ID", activity.scrollNews.get(activity.currentIndex).ID);
				intent.setClass(activity, ArticleDetailActivity.class);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}

		// Returning false lets the pager still receive the touch and keep swiping.
		return false;
	}

}
