/*
 * Handles messages on the looper of the thread that created it. Message 1001 carries an alias
 * string in obj and registers it through JPushInterface with null tags, with the result going to
 * the login activity's tagAliasCallback. 1002 and any other code are only logged.
 */
package com.norlaro.dgzp.myinfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class LoginAliasHandler extends Handler {
    final LoginActivity activity;

    LoginAliasHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                Log.d("111", "Set alias in handler.");
                // msg.obj must hold a String, or this cast throws ClassCastException on the
                // handler's thread.
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.tagAliasCallback);
                break;
            case 1002:
                Log.d("111", "Set tags in handler.");
                break;
            default:
                Log.i("111", "Unhandled msg - " + msg.what);
        }
    }
}
