package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class DiscussListHandler extends Handler {
    final LawDiscussList host;

    DiscussListHandler(LawDiscussList lawDiscussList)
    {
        super();
        host = lawDiscussList;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Message 0 means host.discussions is ready: the content is shown; the first page sets an
        // adapter over that list, later pages only refresh it, so the list keeps its scroll position.
        case 0:
            host.showContent(true);
            if (host.adapter == null) {
                host.adapter = new LawDiscussAdapter(host, host, host.discussions);
                host.listView.setAdapter(host.adapter);
            } else {
                host.adapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }
}
