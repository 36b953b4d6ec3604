/*
 * Starts loading the next article page once the last list item is visible. Comparing the end
 * position with the fragment's lastScrollEnd starts one load per reached end, after advancing the
 * fragment's page.
 */
package com.norlaro.dgzp.content;

import android.widget.AbsListView;

import com.norlaro.dgzp.loader.BaseAsyncTask;

class ArticleScrollListener implements AbsListView.OnScrollListener {

    final ArticleListFragment fragment;

    ArticleScrollListener(ArticleListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        int lastItem = firstVisibleItem + visibleItemCount;

        if (lastItem == totalItemCount) {

            // For example, with 20 items all seen, lastItem is 20; one load starts and
            // lastScrollEnd stays 20 until ArticleLoader clears it.
            if (fragment.lastScrollEnd != lastItem) {
                fragment.page++;
                new ArticleLoader(fragment, fragment.getActivity(), null)
                        .executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
                                new String[]{fragment.page + ""});
                fragment.lastScrollEnd = lastItem;
            }
        }

    }

}
