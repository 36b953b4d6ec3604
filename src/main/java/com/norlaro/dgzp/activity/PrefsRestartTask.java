/*
 * Restarts PrefsActivity with recreate() on Honeycomb and later; before API 11, where recreate()
 * is missing, it finishes and relaunches with the same intent.
 */
package com.norlaro.dgzp.activity;

import android.os.Build;

class PrefsRestartTask implements Runnable {
	final PrefsActivity activity;

	PrefsRestartTask(PrefsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			activity.finish();
			activity.startActivity(activity.getIntent());
		} else {
			activity.recreate();
		}
	}
}
