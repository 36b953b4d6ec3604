/*
 * Loads the next article page when the list is scrolled to its end, using the fragment's page,
 * pageCount and lastScrollEnd as shared state.
 */
package com.norlaro.dgzp.content;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {

	final LawArticleListFragment owner;

	ScrollLoadListener(LawArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastScrollEnd = firstVisibleItem + visibleItemCount;
		// Example: on an empty list, 0 + 0 equals the total of 0 and differs from the initial -1,
		// so page goes from 0 to 1 and page "1" is loaded.
		if (lastScrollEnd == totalItemCount
				&& owner.lastScrollEnd != lastScrollEnd) {
			owner.page++;
			if (owner.page <= owner.pageCount)
				owner.loadPage(owner.page + "");
			// Recorded even past the last page, so each end position triggers at most once.
			owner.lastScrollEnd = lastScrollEnd;
		}
	}

}
