/*
 * Opens the gallery picker for a new face image, but only while the activity says the user is
 * logged in; otherwise the click does nothing.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.view.View;

/**
 * 点击头像：已登录时打开相册选择新头像
 */
class FaceClickListener implements View.OnClickListener {
	final MyActivity activity;

	FaceClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loggedIn) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			// Request code 1 tags this pick when the activity receives the result.
			activity.startActivityForResult(intent, 1);
		}
	}
}
