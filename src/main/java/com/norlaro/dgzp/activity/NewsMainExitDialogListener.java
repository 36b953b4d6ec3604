/*
 * Answers the exit dialog of NewsMainActivity: the positive button finishes the activity, the
 * negative one cancels the dialog, and other buttons have no effect.
 */
package com.norlaro.dgzp.activity;

import android.content.DialogInterface;

class NewsMainExitDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final NewsMainActivity activity;

	NewsMainExitDialogListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.finish();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.cancel();
		}
	}
}
