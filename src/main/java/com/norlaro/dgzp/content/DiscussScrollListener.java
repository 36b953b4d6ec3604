package com.norlaro.dgzp.content;

import android.widget.AbsListView;

/**
 * Loads the next discussion page when the list is scrolled to its end.
 *
 */
class DiscussScrollListener implements AbsListView.OnScrollListener {

	final DiscussListFragment owner;

	DiscussScrollListener(DiscussListFragment fragment) {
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
		int lastInScreen = firstVisibleItem + visibleItemCount;
		if (lastInScreen == totalItemCount
				&& owner.lastScrollEnd != lastInScreen) {// 表示滚动到末尾

			// No upper bound is checked. The increment comes before the request, so currentPage 1
			// requests page 2.
			owner.currentPage++;//to load next page
			owner.loadPage( owner.currentPage);
			// Recording the end position keeps repeated callbacks at the same end from requesting
			// another page.
			owner.lastScrollEnd = lastInScreen;
		}

	}
}
