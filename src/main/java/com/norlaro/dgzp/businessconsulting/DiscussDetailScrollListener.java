package com.norlaro.dgzp.businessconsulting;

import android.widget.AbsListView;

class DiscussDetailScrollListener implements AbsListView.OnScrollListener {
    final ConsultDiscussDetail activity;

    DiscussDetailScrollListener(ConsultDiscussDetail ca){
        this.activity = ca;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Triggers once per list length when the last row is visible; lastScrollPosition blocks
        // repeats, and no request is made once currentPage passes pageCount.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if (lastInScreen == totalItemCount  && (activity.lastScrollPosition != lastInScreen)) {
            activity.currentPage++;
            if (activity.currentPage <= activity.pageCount){
                activity.loadReplies("" + activity.currentPage);
            }
            activity.lastScrollPosition = lastInScreen;
        }
    }
}
