/*
 * Main-thread handler for LawAddDiscuss. A message whose what is 1111 shows a short toast asking
 * the user to pick a message category, and every other code is ignored.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddDiscussHandler extends Handler {
    final LawAddDiscuss discussActivity;

    AddDiscussHandler(LawAddDiscuss discussActivity) {
        this.discussActivity = discussActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1111:
                Toast.makeText(discussActivity.getApplicationContext(), "请选择留言分类", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
