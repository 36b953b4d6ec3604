/*
 * Handler that updates the ConsultDiscussDetail screen after a page of the discussion has been
 * parsed. Message 0 ends loading, writes the name, time, title and content that the response
 * listener stored on the activity into their views, and shows activity.replies through a
 * DiscussReplyAdapter. Other what codes are ignored.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

class DiscussDetailHandler extends Handler {
    final ConsultDiscussDetail activity;

    DiscussDetailHandler(ConsultDiscussDetail ca){
        activity = ca;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0: {
                activity.setLoading(true);
                activity.nameView.setText(activity.name);
                activity.timeView.setText(activity.time);
                // Title and content are shown with fixed prefixes meaning subject and content.
                activity.titleView.setText("主题：" + activity.title);
                activity.contentView.setText("内容：" + activity.content);

                // The first page builds an adapter over activity.replies; later pages only refresh
                // it, so the list keeps its scroll position.
                if (activity.replyAdapter == null) {
                    activity.replyAdapter = new DiscussReplyAdapter(activity, activity, activity.replies);
                    activity.listView.setAdapter(activity.replyAdapter);
                } else {
                    activity.replyAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
