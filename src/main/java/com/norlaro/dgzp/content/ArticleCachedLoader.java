/*
 * Reads a stored article list for one URL off the main thread and, if the fragment is still
 * attached, shows it in place of the list the fragment holds. The background step also sets the
 * fragment's page counter from the stored entry, so a later scroll load continues after the cached
 * page.
 */
package com.norlaro.dgzp.content;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.CollectionUtils;

import java.util.ArrayList;

class ArticleCachedLoader extends BaseAsyncTask<String, Void, ArticleListEntity> {

    final ArticleListFragment fragment;

    ArticleCachedLoader(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArticleListEntity doInBackground(String... urls) {
        // urls[0] is required; calling with no argument throws ArrayIndexOutOfBoundsException.
        ArticleListEntity articleListEntity = ZhihuApplication.getArticleDao().getArticle(urls[0]);
        // Only a stored entry moves the page counter; on a cache miss page keeps its value.
        // parseInt throws NumberFormatException if the stored page text is not a whole number.
        if (articleListEntity != null) {
            fragment.page = Integer.parseInt(articleListEntity.page);

        }
        return articleListEntity;
    }

    @Override
    protected void onPostExecute(ArticleListEntity articleListEntity) {
        super.onPostExecute(articleListEntity);
        if (fragment.isAdded()) {

            // A null result or an empty list leaves the fragment's articles and adapter untouched.
            if (articleListEntity != null && !CollectionUtils.isEmpty(articleListEntity.list)) {
                fragment.articles = new ArrayList<ArticleEntity>();
                fragment.articles.addAll(articleListEntity.list);
                fragment.showArticles(fragment.articles);

            }
        }
    }
}
