/*
 * Handles the More screen's rows: the about row opens AboutUsActivity, the version row shows a
 * dialog with the app's version name, and other ids are ignored.
 */
package com.norlaro.dgzp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dgzp.R;

class MoreClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.more_list_about) {
            Intent intent = new Intent();
            intent.setClass(activity, AboutUsActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.more_list_version) {
            // If the package lookup fails, version stays empty and the message shows the prefix
            // with nothing after it.
            String version="";
            try {
                PackageInfo packageInfo=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                 version=packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A TextView serves as the custom title and centers "版本" (version) at 20 sp, with 10
            // px padding on every side.
            TextView titleView = new TextView(activity);
            titleView.setText("版本");//设置dialog的title  
            titleView.setPadding(10, 10, 10, 10);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            titleView.setTextSize(20);
            builder.setCustomTitle(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText("微职东莞_V"+version+"\r\n\r\n©2015 示例工作室");
            messageView.setPadding(10, 10, 10, 10);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            messageView.setTextSize(16);
            builder.setView(messageView);//设置对话框的主体内容  
            // The OK button only closes the dialog, through MoreVersionDialogListener.
            builder.setPositiveButton("OK", new MoreVersionDialogListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
