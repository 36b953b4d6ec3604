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
  
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // The bottom is reached when the first visible position plus the visible count equals the
    // total, e.g. 5 + 5 == 10.
    if (paramInt1 + paramInt2 == paramInt3) {
      // pageIndex holds the last bottom count, so pageCount grows only once per new bottom.
      if (this.activity.pageIndex != paramInt1 + paramInt2)
      {
        this.activity.pageCount += 1;
        this.activity.pageIndex = (paramInt1 + paramInt2);
        // pageCount bottoms reached so far: page 1 is loaded on create, so the next is pageCount + 1
        this.activity.loadPage(this.activity.pageCount + 1 + "");
      }
    }
  }
  
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {}
}
