/*
 * Loads the next page of orders when the list is scrolled to its end, once for each distinct list
 * length.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.AbsListView;

class OrderListPagingListener implements
		android.widget.AbsListView.OnScrollListener {
	final MyOrderListActivity activity;

	OrderListPagingListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastItem = firstVisibleItem + visibleItemCount;
		// 滚动到列表末尾时加载下一页
		if (lastItem == totalItemCount) {
			// Example: first 10 and 5 visible of 15 gives 15 == 15; offset becomes 15, so later
			// callbacks at that length load nothing until new rows raise the total.
			if (activity.offset != lastItem) {// 当前最后一个可见项，不等于前一次位置
				// 页数加1
				activity.currentPage++;
				activity.loadOrders(activity.currentPage);
				// 设置为当前最后一个可见位置
				activity.offset = lastItem;
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
