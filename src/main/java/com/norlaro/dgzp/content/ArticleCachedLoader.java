package com.norlaro.dgzp.content;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.CollectionUtils;

import java.util.ArrayList;

/**
 * Shows the cached list for a URL so content appears before the network answer.
 */
class ArticleCachedLoader extends BaseAsyncTask<String, Void, ArticleListEntity> {

    final ArticleListFragment fragment;

    ArticleCachedLoader(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArticleListEntity doInBackground(String... urls) {
        // urls[0] is required; calling with no argument throws ArrayIndexOutOfBoundsException.
        ArticleListEntity newsEntity = ZhihuApplication.getOrderManager().getArticle(urls[0]);
        if (newsEntity != null) {
            // page is restored from the cache so scrolling continues after it. parseInt throws if
            // page is not numeric.
            fragment.page = Integer.parseInt(newsEntity.page);

        }
        return newsEntity;
    }

    @Override
    protected void onPostExecute(ArticleListEntity newsEntity) {
        super.onPostExecute(newsEntity);
        if (fragment.isAdded()) {

            if (newsEntity != null && !CollectionUtils.isEmpty(newsEntity.list)) {
                // Replaces articles, so pages appended earlier are discarded.
                fragment.articles = new ArrayList<ArticleEntity>();
                fragment.articles.addAll(newsEntity.list);
                fragment.showArticles(fragment.articles);

            }
        }
    }
}
