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
            // Message 0 ends loading; the first page installs an adapter over activity.discussions,
            // later pages only refresh it, so the list keeps its scroll position.
            case 0: {
                activity.setLoading(true);
                if (activity.adapter == null) {
                    activity.adapter = new DiscussListAdapter(activity, activity, activity.discussions);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
