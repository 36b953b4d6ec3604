/*
 * Hides the news detail screen's action bar on an upward fling and shows it on a downward one; all
 * other gestures do nothing, and every callback returns false.
 */
package com.norlaro.dgzp.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class NewsDetailGestureListener implements GestureDetector.OnGestureListener {
	final NewsDetailActivity activity;

	NewsDetailGestureListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		// A fling counts only if it moves under 200 px sideways, over 10 px vertically and faster
		// than 1; for example, going from y=600 to y=400 while moving 50 px in x hides the bar.
		boolean xFlag = Math.abs(event2.getX() - event1.getX()) < 200;
		if (xFlag && (event1.getY() - event2.getY() > 10)
				&& Math.abs(velocityY) > 1) {
			activity.getSupportActionBar().hide();
		} else if (xFlag && (event2.getY() - event1.getY() > 10)
				&& Math.abs(velocityY) > 1) {
			activity.getSupportActionBar().show();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

}
