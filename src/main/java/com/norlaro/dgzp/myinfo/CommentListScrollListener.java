/*
 * Loads comment pages as the list scrolls. When the last row comes into view, it asks
 * MyCommentListActivity for the next page. The activity's currentPage and offset fields hold the
 * paging state that this listener shares with it.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.AbsListView;

class CommentListScrollListener implements AbsListView.OnScrollListener
{
    final MyCommentListActivity activity;

    /**
     * Constructor
     * @param activity
     */
    CommentListScrollListener(MyCommentListActivity activity)  {
        this.activity = activity;
    }

    @Override

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastItemId = firstVisibleItem + visibleItemCount; //加载到最后一条Item
        if (lastItemId == totalItemCount) {                   //触底了
            // offset holds the item count at which a page was last requested, so repeated onScroll
            // calls at the same bottom load only once; e.g. first 15, visible 5, total 20 gives
            // 20, which is then stored.
            if (activity.offset != lastItemId) {           //如果该item未被加载
                activity.currentPage = activity.currentPage + 1; //累加页数
                activity.loadPage(activity.currentPage);      //加载新的一页数据
                activity.offset = lastItemId;
            }

        }
    }
}
