/*
 * Handles clicks on the ID photo screen. Back closes the activity. The two image buttons open a
 * gallery picker, with request code 1 for the front photo and 2 for the in-hand photo. The upload
 * button starts an IdCardUploadTask once both picture paths are set.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;

/**
 * 处理点击事件
 */
class IdPhotoClickListener implements View.OnClickListener {
    final IdPhotoActivity activity;

    IdPhotoClickListener(IdPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 标题栏
        if (id == R.id.Login_back) {
            activity.finish();
        }
        // 提交上传
        if (id == R.id.update) {
            // Checks the paths, not the bitmaps, and checks the in-hand photo first, so with
            // neither chosen only the in-hand prompt appears.
            if (activity.inHandPicturePath == null) {
                Toast.makeText(activity, "请选择手持身份证照", Toast.LENGTH_SHORT).show();
            } else if (activity.frontPicturePath == null) {
                Toast.makeText(activity, "请选择身份证正面照", Toast.LENGTH_SHORT).show();
            } else {
                IdCardUploadTask idCardUploadTask = new IdCardUploadTask(activity, "https://www.jobsite.example/m/Account/UploadIDCard");
                // Passes an empty String array so the raw task's cast to String[] in
                // doInBackground succeeds.
                idCardUploadTask.execute(new String[0]);
            }
        }
        // 添加手持，打开相册
        if (id == R.id.id_card_inhand) {
            Intent intent = new Intent();
            // 设置文件类型
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            // Request code 2 separates this pick from the front-photo pick, which uses 1.
            activity.startActivityForResult(intent, 2);
        }
        // 添加正面，打开相册
        if (id == R.id.id_card) {
            Intent intent = new Intent();
            // 设置文件类型
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(intent, 1);
        }
    }
}
