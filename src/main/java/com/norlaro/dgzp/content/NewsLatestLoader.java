/*
 * Also records the cached day in the fragment's currentDate and marks read states during the
 * background step. The main-thread step builds a new list made of one date marker followed by that
 * day's stories, then hands it to the adapter.
 */
package com.norlaro.dgzp.content;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.DateUtils;

import java.util.ArrayList;

/**
 * Takes the latest news from the news cache and replaces the fragment's whole list with it.
 */
class NewsLatestLoader extends BaseAsyncTask<String, Void, NewsListEntity> {

    final NewsListFragment fragment;

    NewsLatestLoader(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected NewsListEntity doInBackground(String... params) {
        NewsListEntity newsEntity = ZhihuApplication.getNewsDao().getLatestNews();
        // When the cache is empty, currentDate keeps its previous value.
        if (null != newsEntity) {
            fragment.currentDate = newsEntity.date;
            DateUtils.markReadStates(newsEntity.stories);
        }
        return newsEntity;
    }

    @Override
    protected void onPostExecute(NewsListEntity newsEntity) {
        super.onPostExecute(newsEntity);

        if (fragment.isAdded()) {
            // With nothing cached or no stories, the current list and adapter stay as they are.
            if (newsEntity != null && !CollectionUtils.isEmpty(newsEntity.stories)) {

                NewsListEntity.NewsEntity tag = new NewsListEntity.NewsEntity();
                tag.isTag = true;
                tag.title = newsEntity.date;
                fragment.newsList = new ArrayList<>();
                fragment.newsList.add(tag);
                fragment.newsList.addAll(newsEntity.stories);
                NewsListFragment.updateAdapter(fragment, fragment.newsList);
            }
        }
    }
}
