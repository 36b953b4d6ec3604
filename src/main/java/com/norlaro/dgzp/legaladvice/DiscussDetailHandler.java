package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the fields stored by ReplyResponseListener. Message 0 means the topic and the replies
 * are ready to show.
 */
class DiscussDetailHandler extends Handler {
    final LawDiscussDetail host;

    DiscussDetailHandler(LawDiscussDetail lawdiscussdetail)
    {
        super();
        host = lawdiscussdetail;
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
            // A new adapter is built for each message over the whole host.replies list, so replies
            // from earlier pages stay listed.
            ReplyAdapter replyadapter = new ReplyAdapter(host, host, host.replies);
            host.listView.setAdapter(replyadapter);
            break;
        default:
            break;
        }
    }
}
