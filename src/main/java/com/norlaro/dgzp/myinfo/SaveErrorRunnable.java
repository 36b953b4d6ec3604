/*
 * Shows the user-detail activity's current error message as a long toast; SaveUserInfoTask posts
 * it to the UI thread.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.Toast;

class SaveErrorRunnable implements Runnable {
	final SaveUserInfoTask task;

	SaveErrorRunnable(SaveUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.errorMessage,
				Toast.LENGTH_LONG).show();
	}

}
