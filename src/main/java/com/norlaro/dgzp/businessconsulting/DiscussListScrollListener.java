/*
 * Scroll listener that asks ConsultDiscussList for the next page when the list's last row comes
 * into view, using the activity's currentPage, pageCount and lastScrollPosition.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.AbsListView;

class DiscussListScrollListener implements AbsListView.OnScrollListener {
    final ConsultDiscussList activity;

    DiscussListScrollListener(ConsultDiscussList ca){
        this.activity = ca;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 rows and rows 6 to 9 visible, 6 + 4 = 10 triggers once; lastScrollPosition
        // blocks repeats, and fetching stops once currentPage passes pageCount.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if (lastInScreen == totalItemCount  && (activity.lastScrollPosition != lastInScreen)) {
            activity.currentPage++;
            if (activity.currentPage <= activity.pageCount){
                activity.loadDiscussions((activity.currentPage) + "");
            }
            // Recording the row count means the next request waits until the row count changes; if
            // a page adds no rows, loading stays blocked at this length.
            activity.lastScrollPosition = lastInScreen;
        }
    }
}
