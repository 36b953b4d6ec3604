package com.norlaro.dgzp.legaladvice;

import android.widget.AbsListView;

/**
 * Requests the next lawyer page when the last row becomes visible.
 */
class LawyerListScrollListener implements AbsListView.OnScrollListener {

    LawyerListScrollListener (LawyerListActivity lawyerListActivity) {
        activity = lawyerListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        if(lastItem == totalItemCount){
            // lastScrollEnd holds the row count at the last trigger and pageCount the page limit;
            // e.g. at 10 rows page 2 is requested once.
            if(activity.lastScrollEnd != lastItem){
                activity.pageIndex ++;
                if(activity.pageIndex <= activity.pageCount){
                    activity.loadLawyers(activity.pageIndex + "");
                }
                activity.lastScrollEnd = lastItem;
            }
        }
    }

    final LawyerListActivity activity;
}
