/*
 * Handles clicks on the change-password screen. The back button closes the activity. The confirm
 * button checks that all three password fields are non-empty, hides the keyboard and shows a
 * non-cancelable spinner. It then starts a ChangePasswordTask with the three values as form pairs.
 * The dialog goes into the activity's progressDialog field rather than a local variable, so any
 * code holding the activity can reach it.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norlaro.dgzp.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 处理点击事件
 */
class ChangePswClickListener implements View.OnClickListener {
    /**
     * Activity whose input fields and progressDialog field this listener reads and writes; set
     * once at construction.
     */
    final ChangePwActivity activity;
    ChangePswClickListener(ChangePwActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 标题栏
        if (id == R.id.Login_back) {
            activity.finish();
        }
        if (id == R.id.Login_OK) {
            // Only empty strings are rejected, so a field holding just spaces passes this check.
            if (activity.oldPasswordInput.getText().toString().equals("")
                    || activity.newPasswordInput.getText().toString().equals("")
                    || activity.confirmPasswordInput.getText().toString().equals("")) {
                Toast.makeText(activity, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            } else {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard of the clicked view's window before the spinner covers
                // the screen.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //弹出等待框
                activity.progressDialog = new ProgressDialog(activity);
                //进度条风格
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setMessage("正在提交");
                // Non-cancelable, so the back key cannot dismiss the spinner while the request
                // runs.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                // 提交修改密码请求
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                // oldPsw, newPsw and confirmPsw are the form field names sent; the text is read
                // again from the fields rather than reusing the values checked above.
                params.add(new BasicNameValuePair("oldPsw", activity.oldPasswordInput.getText().toString()));
                params.add(new BasicNameValuePair("newPsw", activity.newPasswordInput.getText().toString()));
                params.add(new BasicNameValuePair("confirmPsw", activity.confirmPasswordInput.getText().toString()));
                final ChangePasswordTask changePasswordTask = new ChangePasswordTask(activity, params);
                // A new task is built on every click because an AsyncTask instance can execute
                // only once.
                changePasswordTask.execute("ok");
            }
        }
    }
}
