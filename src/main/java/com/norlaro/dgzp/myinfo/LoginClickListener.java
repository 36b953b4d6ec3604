/*
 * Handles clicks on the login screen. Back finishes the activity, and the forgot-password and
 * register links open their screens. The confirm button, when both fields are non-empty, hides the
 * keyboard and shows a non-cancelable spinner in the activity's progressDialog field. It then
 * calls activity.login with the entered name and password.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norlaro.dgzp.R;

/**
 * 处理点击事件
 */
class LoginClickListener implements View.OnClickListener {
    /**
     * Activity that owns the input fields, the progressDialog field and the login method used
     * below.
     */
    final LoginActivity activity;
    LoginClickListener(LoginActivity activity) {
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
            // Only empty strings are rejected, so a password made of spaces is passed on to login.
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
                activity.progressDialog.setMessage("正在登录");
                activity.progressDialog.setCancelable(false);
                // The spinner is shown before login starts and cannot be cancelled by the user, so
                // it stays up until other code dismisses it.
                activity.progressDialog.show();
                // 开始登陆
                activity.login(activity.usernameInput.getText().toString(), activity.passwordInput.getText().toString());
            }
        }
        // 忘记密码
        if (id == R.id.Login_wangjimima) {
            // Starts the new screen without finishing this one, so pressing back returns to login.
            Intent intent = new Intent(activity, ForgetPSWActivity.class);
            activity.startActivity(intent);
        }
        // 跳转到注册界面
        if (id == R.id.Login_zhuce) {
            Intent intent = new Intent(activity, RegistrationActivity.class);
            activity.startActivity(intent);
        }
    }
}
