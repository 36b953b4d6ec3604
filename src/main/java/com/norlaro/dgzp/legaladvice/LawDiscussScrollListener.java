package com.norlaro.dgzp.legaladvice;

import android.widget.AbsListView;

/**
 * Requests the next discussion page once the list is scrolled to its last row.
 */
class LawDiscussScrollListener implements AbsListView.OnScrollListener {

    LawDiscussScrollListener (LawDiscussList lawDiscussList) {
        discussList = lawDiscussList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastItem = firstVisibleItem + visibleItemCount;
        if(lastItem == totalItemCount){
            // lastScrollEnd holds the row count at the last trigger, so repeated callbacks at the
            // same bottom fire only once; e.g. at 10 rows page 2 is requested once.
            if(discussList.lastScrollEnd != lastItem){
                discussList.pageNum++;

                // pageNum still advances past pageCount, but no request goes out then.
                if(discussList.pageNum <= discussList.pageCount){
                    discussList.loadDiscussions(discussList.pageNum + "");
                }
                discussList.lastScrollEnd = lastItem;
            }
        }
    }

    final LawDiscussList discussList;
}
