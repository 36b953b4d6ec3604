/*
 * Main-thread handler for TeacherListFragment: a message with what 0 shows the list and attaches
 * the fragment's adapter, and any other code is ignored.
 */
package com.norlaro.dgzp.content;

import android.os.Handler;
import android.os.Message;

class TeacherHandler extends Handler {

    final TeacherListFragment fragment;

    TeacherHandler(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                fragment.showList(true);
                fragment.listView.setAdapter(fragment.adapter);
            }
            break;
            default:
                break;
        }
    }
}
