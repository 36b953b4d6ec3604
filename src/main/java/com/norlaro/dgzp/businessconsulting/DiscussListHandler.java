package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

class DiscussListHandler extends Handler {
    final ConsultDiscussList activity;

    DiscussListHandler(ConsultDiscussList ca){
        this.activity = ca;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            // Message 0 ends loading and installs a new adapter built from activity.discussions.
            case 0: {
                activity.setLoading(true);
                DiscussListAdapter adapter = new DiscussListAdapter(activity, activity, activity.discussions);
                activity.listView.setAdapter(adapter);
                break;
            }
        }
    }
}
