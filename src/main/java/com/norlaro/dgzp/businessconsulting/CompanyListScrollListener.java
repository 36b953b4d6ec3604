package com.norlaro.dgzp.businessconsulting;

import android.widget.AbsListView;

class CompanyListScrollListener
implements AbsListView.OnScrollListener
{
  final CompanyListActivity activity;
  CompanyListScrollListener(final CompanyListActivity activity){
    super();
    this.activity = activity;
  }
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The bottom is reached when the first visible position plus the visible count equals the
    // total, e.g. 5 + 5 == 10.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      // lastScrollEnd holds the last bottom count, so pageCount grows only once per new bottom.
      if (this.activity.lastScrollEnd != firstVisibleItem + visibleItemCount)
      {
        this.activity.pageCount += 1;
        this.activity.lastScrollEnd = (firstVisibleItem + visibleItemCount);
        // pageCount bottoms reached so far: page 1 is loaded on create, so the next is pageCount + 1
        this.activity.loadPage(this.activity.pageCount + 1 + "");
      }
    }
  }
  
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
