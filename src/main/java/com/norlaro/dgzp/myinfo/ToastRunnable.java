/*
 * Shows a ChangePasswordTask's message as a short toast in that task's activity.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final ChangePasswordTask task;

	ToastRunnable(ChangePasswordTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.message, Toast.LENGTH_SHORT).show();
	}

}
