package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the fields stored by ReplyResponseListener. Message 0 means the topic and the replies
 * are ready to show.
 */
class DiscussDetailHandler extends Handler {
    final LawDiscussDetail host;

    DiscussDetailHandler(LawDiscussDetail lawDiscussDetail)
    {
        super();
        host = lawDiscussDetail;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            host.showContent(true);
            host.nameView.setText(host.pendingName);
            host.timeView.setText(host.pendingTime);
            host.titleView.setText((new StringBuilder()).append("\u4E3B\u9898\uFF1A").append(host.pendingTitle).toString());
            host.contentView.setText((new StringBuilder()).append("\u5185\u5BB9\uFF1A").append(host.pendingContent).toString());
            // The first page builds an adapter over host.replies; later pages only refresh it, so
            // replies from earlier pages stay listed and the list keeps its scroll position.
            if (host.replyAdapter == null) {
                host.replyAdapter = new ReplyAdapter(host, host, host.replies);
                host.listView.setAdapter(host.replyAdapter);
            } else {
                host.replyAdapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }
}
