package com.norlaro.dgzp.loader;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {

	public void handleMessage(Message msg) {
		@SuppressWarnings("rawtypes")
		TaskResult result = (TaskResult) msg.obj;
		// 0x1 and 0x2 must match MESSAGE_POST_RESULT and MESSAGE_POST_PROGRESS. A result arrives
		// as a one-element array.
		switch (msg.what) {
		case 0x1:
			result.task.finish(result.data[0]);
			break;
		case 0x2:
			result.task.onProgressUpdate(result.data);
			break;
		default:
			break;
		}
	}
}
