/*
 * Loads the next adviser page when the list is scrolled to its last item, as long as pageIndex has
 * not passed pageCount.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.AbsListView;

class ConsultListScrollListener implements AbsListView.OnScrollListener {

    final ConsultListActivity activity;

    ConsultListScrollListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisible = firstVisibleItem + visibleItemCount;
        // Fires only when the last row is visible and that end position differs from the previous
        // trigger; e.g. first 5, visible 5, total 10 gives 10, and repeated scroll events at 10
        // are ignored until more rows arrive.
        if(lastVisible == totalItemCount && this.activity.lastScrollItem != lastVisible) {
            ++this.activity.pageIndex;
            if(this.activity.pageIndex <= this.activity.pageCount) {
                this.activity.loadAdvisers("" + this.activity.pageIndex);
            }

            this.activity.lastScrollItem = lastVisible;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
