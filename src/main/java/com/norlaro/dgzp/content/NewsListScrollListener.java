/*
 * Starts a NewsBeforeLoader for one day earlier each time the list is scrolled to a new bottom. It
 * moves the fragment's currentDate back with DateUtils.previousDay. It records the row count in
 * the fragment's lastLoadedCount, so the same bottom position does not trigger twice.
 */
package com.norlaro.dgzp.content;

import android.widget.AbsListView;

import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.DateUtils;

// listView 滚动到底部时加载前一天的新闻
class NewsListScrollListener implements AbsListView.OnScrollListener {

    final NewsListFragment fragment;

    NewsListScrollListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // This is one past the last visible index, so equality with the total means the final row
        // is on screen. Example: first 10 with 5 visible gives 15; a total of 15 triggers a load.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // onScroll fires repeatedly at the same bottom, and lastLoadedCount blocks repeats. A new
        // load starts only after the total grows, for example from 15 to 25.
        if (lastVisibleItem == totalItemCount && fragment.lastLoadedCount != lastVisibleItem) {

            // The date moves back before the loader starts, so successive triggers request
            // successively earlier days.
            fragment.currentDate = DateUtils.previousDay(fragment.currentDate);

            new NewsBeforeLoader(fragment, fragment.getActivity(), null)
                    .executeOnExecutor(BaseAsyncTask.threadPoolExecutor, fragment.currentDate);
            fragment.lastLoadedCount = lastVisibleItem;
        }
    }
}
