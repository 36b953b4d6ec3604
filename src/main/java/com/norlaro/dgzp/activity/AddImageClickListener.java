/*
 * Opens the system picker for an image when the view is clicked, starting it from the activity
 * given at construction so that activity receives the chosen image.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.view.View;

class AddImageClickListener implements View.OnClickListener {

	final AddDiscussActivity activity;

	AddImageClickListener(AddDiscussActivity addDiscussActivity) {
		activity = addDiscussActivity;
	}

	/**
	 * 打开相册选图，结果回到 onActivityResult 的请求码 2（显示预览）
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		activity.startActivityForResult(intent, 2);
	}
}
