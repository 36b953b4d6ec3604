/*
 * Handles the messages BaseAsyncTask posts, on the handler's looper thread. A result message
 * finishes the task, a progress message calls onProgressUpdate, and other codes are ignored.
 */
package com.norlaro.dgzp.loader;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {

	public void handleMessage(Message msg) {
		@SuppressWarnings("rawtypes")
		TaskResult result = (TaskResult) msg.obj;
		// A result arrives as a one-element array.
		switch (msg.what) {
		case BaseAsyncTask.MESSAGE_POST_RESULT:
			result.task.finish(result.data[0]);
			break;
		case BaseAsyncTask.MESSAGE_POST_PROGRESS:
			result.task.onProgressUpdate(result.data);
			break;
		default:
			break;
		}
	}
}
