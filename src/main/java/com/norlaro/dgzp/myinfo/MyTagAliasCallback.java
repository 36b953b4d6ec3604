/*
 * Receives the alias and tag registration result for MyActivity and logs it under a single tag.
 * Code 0 means success and 6002 a timeout, both logged at info level. Every other code is logged
 * at error level with its number.
 */
package com.norlaro.dgzp.myinfo;

import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MyTagAliasCallback implements TagAliasCallback {
    final MyActivity activity;

    MyTagAliasCallback(MyActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // Set on every switch branch, default included, so it always has a value when the toast is
        // built.
        String logs;
        switch (code) {
            case 0:
                logs = "Set tag and alias success";
                Log.i("1111", logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                Log.i("1111", logs);
                break;
            default:
                logs = "Failed with errorCode = " + code;
                Log.e("1111", logs);
        }
        Toast.makeText(activity.getApplicationContext(), logs, Toast.LENGTH_LONG);
    }
}
