/*
 * Handler for AddDiscussActivity that turns message code 1111 into a short toast asking the user
 * to choose a category, shown on the application context; every other code falls through to the
 * empty default and is ignored.
 */
package com.norlaro.dgzp.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddDiscussHandler extends Handler {

    final AddDiscussActivity activity;

    AddDiscussHandler(final AddDiscussActivity addDiscussActivity) {
        activity = addDiscussActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1111:
            Toast.makeText(activity.getApplicationContext(), "请选择留言分类", Toast.LENGTH_SHORT)
                    .show();
            break;
        default:
        }
    }
}
