package com.norlaro.dgzp.legaladvice;

import android.widget.AbsListView;

class ReplyScrollListener implements AbsListView.OnScrollListener {
    final LawDiscussDetail host;

    ReplyScrollListener(LawDiscussDetail lawDiscussDetail)
    {
        host = lawDiscussDetail;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Load the next page once the last item becomes visible
        int lastItem = firstVisibleItem + visibleItemCount;
        // lastScrollEnd holds the last end position already handled, so repeated onScroll calls at the
        // same bottom request only one page.
        if(lastItem == totalItemCount && host.lastScrollEnd != lastItem)
        {
            host.pageNum = host.pageNum + 1;
            // pageNum keeps increasing past pageCount, so requests stop once every page has been
            // requested.
            if(host.pageNum <= host.pageCount)
            {
                host.loadReplies((new StringBuilder()).append("").append(host.pageNum).toString());
            }
            host.lastScrollEnd = lastItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
