package com.norlaro.dgzp.legaladvice;

import android.widget.AbsListView;

class ReplyScrollListener implements AbsListView.OnScrollListener {
    final LawDiscussDetail host;

    ReplyScrollListener(LawDiscussDetail lawdiscussdetail)
    {
        host = lawdiscussdetail;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Load the next page once the last item becomes visible
        i = i + j;
        // lastScrollEnd holds the last end position already handled, so repeated onScroll calls at the
        // same bottom request only one page.
        if(i == k && host.lastScrollEnd != i)
        {
            host.pageNum = host.pageNum + 1;
            // pageNum keeps increasing past pageCount, so requests stop once every page has been
            // requested.
            if(host.pageNum <= host.pageCount)
            {
                host.loadReplies((new StringBuilder()).append("").append(host.pageNum).toString());
            }
            host.lastScrollEnd = i;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
