/*
 * Turns scroll positions into page requests for ConsultArticleListFragment through the fragment's
 * currentPage, pageCount and lastScrollEnd fields.
 */
package com.norlaro.dgzp.content;

import android.widget.AbsListView;

/**
 * Loads the next page when the list is scrolled to its end.
 *
 */
class ConsultArticleScrollListener implements AbsListView.OnScrollListener {

	final ConsultArticleListFragment owner;

	ConsultArticleScrollListener(
			ConsultArticleListFragment articleListFragment) {
		this.owner = articleListFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: first item 10 with 5 visible and 15 in total gives 15, the end of the list.
		// After page 2 adds ten rows the total is 25, so the next end differs from lastScrollEnd
		// and fires again.
		int lastInScreen = firstVisibleItem + visibleItemCount;
		// Repeated callbacks at the same end position would otherwise request the same page again.
		if (lastInScreen == totalItemCount
				&& owner.lastScrollEnd != lastInScreen) {// 表示滚动到末尾

			// currentPage keeps rising past pageCount, e.g. 3 becomes 4 with pageCount 3, so later
			// ends send nothing.
			owner.currentPage++;// 最多访问pageCount
			if (owner.currentPage <= owner.pageCount)
				(owner).loadPage(owner.currentPage + "");
			// Recorded even when no request is sent, so an end reached beyond the last page is
			// handled only once.
			owner.lastScrollEnd = lastInScreen;
		}

	}
}
