/*
 * One listener serves three views, dispatched by view id. Upload is refused with a prompt until a
 * picture has been chosen, and picking uses request code 1.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;

/**
 * 证件照页面的点击事件：返回、打开相册、上传
 */
class PhotoClickListener implements View.OnClickListener {
	final PersonPhotoActivity activity;

	PhotoClickListener(PersonPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The checks are separate ifs, but each view has one id, so only one branch acts per
		// click.
		if (id == R.id.Login_back) {
			activity.finish();
		}
		// 提交上传
		if (id == R.id.update) {
			// A null selectedPath means no picture has been chosen, so nothing is uploaded.
			if (activity.selectedPath == null) {
				Toast.makeText(activity, "请选择证件照", Toast.LENGTH_SHORT).show();
			} else {
				new PhotoUploadTask(activity, "https://www.sample-shop.example/Account/UploadPhoto").execute(new String[0]);
			}
		}
		// 打开相册
		if (id == R.id.id_card) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			activity.startActivityForResult(intent, 1);
		}
	}
}
