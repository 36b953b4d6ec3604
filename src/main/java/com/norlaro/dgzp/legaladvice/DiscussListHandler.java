package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class DiscussListHandler extends Handler {
    final LawDiscussList host;

    DiscussListHandler(LawDiscussList lawdiscusslist)
    {
        super();
        host = lawdiscusslist;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Message 0 means host.discussions is ready: the content is shown and a new adapter is set
        // over that list.
        case 0:
            host.showContent(true);
            LawDiscussAdapter lawdiscussadapter = new LawDiscussAdapter(host, host, host.discussions);
            host.listView.setAdapter(lawdiscussadapter);
            break;
        default:
            break;
        }
    }
}
