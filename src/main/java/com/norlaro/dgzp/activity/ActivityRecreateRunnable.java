package com.norlaro.dgzp.activity;

import android.os.Build;

class ActivityRecreateRunnable implements Runnable {

	final BaseActivity activity;

	ActivityRecreateRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// recreate() exists only from API 11. Older devices restart by finishing and relaunching
		// with the same intent. A page embedded in the frame can't recreate itself: the frame is
		// recreated with its pages.
		if (Build.VERSION.SDK_INT < 11) {
			activity.finish();
			activity.startActivity(activity.getIntent());
		} else if (activity.getParent() != null)
			activity.getParent().recreate();
		else
			activity.recreate();
	}
}
