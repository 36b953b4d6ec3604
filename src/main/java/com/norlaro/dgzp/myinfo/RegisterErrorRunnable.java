/*
 * Shows the registration activity's current error message as a long toast; RegisterTask posts it
 * to the UI thread.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.Toast;

class RegisterErrorRunnable implements Runnable {
	final RegisterTask task;

	RegisterErrorRunnable(RegisterTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.errorMessage,
				Toast.LENGTH_LONG).show();
	}

}
