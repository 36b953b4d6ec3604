/*
 * Handles clicks on the reset-password screen. Back closes the activity and the register link
 * opens RegistrationActivity. The send button checks the input in order: username, new password,
 * confirmation, then that the two passwords match. It stops at the first failure and marks that
 * field with an error. When every check passes, it hides the keyboard, shows a non-cancelable
 * spinner in the activity's progressDialog field and starts a ResetPswTask, which dismisses that
 * dialog when its request ends.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
class ForgetPswClickListener implements View.OnClickListener {
    /**
     * Activity supplying the three inputs and holding the progressDialog shared with ResetPswTask.
     */
    final ForgetPSWActivity activity;
    ForgetPswClickListener(ForgetPSWActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 标题栏
        if (id == R.id.Login_back) {
            activity.finish();
        }

        // 发送信息
        if (id == R.id.send_out) {
            // 用户名不能为空
            if (activity.usernameInput.getText().toString().length() == 0) {
                activity.usernameInput.setError("用户名不能为空!");
                return;
            }
            if (activity.passwordInput.getText().toString().length() == 0) {
                activity.passwordInput.setError("密码不能为空!");
                return;
            }
            if ( activity.confirmPasswordInput.getText().toString().length() == 0) {
                activity.confirmPasswordInput.setError("密码不能为空!");
                return;
            }
            // Compares the exact strings, so a trailing space in only one of the fields counts as
            // a mismatch.
            if (!activity.confirmPasswordInput.getText().toString().equals(activity.passwordInput.getText().toString())) {
                activity.confirmPasswordInput.setError("两次密码不一样!");
                return;
            }
            if (activity.usernameInput.getText().toString().equals("")
                    || activity.passwordInput.getText().toString().equals("")) {
                Toast.makeText(activity, "请输入用户名和密码", Toast.LENGTH_LONG).show();
            } else {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                //弹出等待框
                activity.progressDialog = new ProgressDialog(activity);
                //进度条风格
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setMessage("正在发送请求");
                // Cannot be cancelled by the user; ResetPswTask dismisses it after its request
                // succeeds or fails.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                // 发送重置密码请求
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                // loginName, newPsw and confirmPsw are the form field names; the task keeps this
                // list and posts it as is.
                params.add(new BasicNameValuePair("loginName", activity.usernameInput.getText().toString()));
                params.add(new BasicNameValuePair("newPsw", activity.passwordInput.getText().toString()));
                params.add(new BasicNameValuePair("confirmPsw", activity.confirmPasswordInput.getText().toString()));
                final ResetPswTask resetPswTask = new ResetPswTask(activity, params);
                // A new task is made per click since an AsyncTask runs only once; the "ok"
                // argument is not read, because resetPsw posts the stored list instead.
                resetPswTask.execute("ok");
            }
        }
        // 跳转到注册界面
        if (id == R.id.Login_zhuce) {
            // Opens registration on top of this screen without finishing it, so pressing back
            // returns here.
            Intent intent = new Intent(activity, RegistrationActivity.class);
            activity.startActivity(intent);
        }
    }
}
