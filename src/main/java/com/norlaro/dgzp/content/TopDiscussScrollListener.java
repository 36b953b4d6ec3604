/*
 * On each scroll event, computes the position one past the last visible row. When that position
 * equals the item count and differs from the stored end, it records the value in the fragment's
 * lastScrollEnd. No data is loaded here.
 */
package com.norlaro.dgzp.content;

import android.widget.AbsListView;

/**
 * Tracks where the top discussion list was last scrolled to its end.
 *
 */
class TopDiscussScrollListener implements AbsListView.OnScrollListener {

	final DiscussTopFragment owner;
	TopDiscussScrollListener(DiscussTopFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: with first row 10, 5 visible and 15 items, this gives 15, so 15 is recorded
		// once; later events at the same end change nothing.
		int lastInScreen = firstVisibleItem + visibleItemCount;
		if (lastInScreen == totalItemCount
				&& owner.lastScrollEnd != lastInScreen) {// 表示滚动到末尾

			owner.lastScrollEnd = lastInScreen;
		}

	}
}
