/*
 * Fetches one further page of a category's articles and appends it to the fragment's list.
 * doInBackground takes the page number as its only argument and reads the stored body for that
 * page's URL. It goes to the network only when nothing is stored, and saves a successful network
 * body. onPostExecute then resets the fragment's scroll marker so the next end of list can trigger
 * another page.
 */
package com.norlaro.dgzp.content;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.loader.ArticleListListener;
import com.norlaro.dgzp.loader.UrlLoadTask;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

class ArticleLoader extends UrlLoadTask {

    final ArticleListFragment fragment;

    public ArticleLoader(ArticleListFragment fragment, Context context, ArticleListListener listener) {
        super(context, listener, fragment.baseUrl);
        this.fragment = fragment;
    }

    @Override
    protected ArticleListEntity doInBackground(String... pages) {
        // With no page argument the result is null, which onPostExecute treats as an empty page.
        if (pages.length == 0) return null;
        ArticleListEntity articleListEntity = null;

        String thePage = pages[0];
        // The cache key is the full page URL: base URL, category id, then "&page=" and the page,
        // e.g. "&page=4".
        String json = ZhihuApplication.getArticleDao().getContent(fragment.baseUrl + fragment.categoryId + "&page=" + thePage);

        // A stored body is parsed and returned as is; success and exception are not touched on
        // this path.
        if (!TextUtils.isEmpty(json)) {
            articleListEntity = JsonParser.parseEntity(json, ArticleListEntity.class);

        } else {

            String newJson = null;

            String jsonFromNet = null;

            try {
                jsonFromNet = fetch(fragment.baseUrl + fragment.categoryId + "&page=" + thePage);
                newJson = jsonFromNet;
                articleListEntity = JsonParser.parseEntity(jsonFromNet, ArticleListEntity.class);
                // A page with no items counts as a failure and is not saved. A null parse result
                // makes this line throw, which the catch below handles.
                success = !CollectionUtils.isEmpty(articleListEntity.list);

            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                exception = e;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                exception = e;
            }

            // fromCache, computed from the cached and fetched bodies, decides together with
            // success whether the fetched body is written to the cache.
            fromCache = equalsNonEmpty(json, newJson);

			/* Cached */
            if (success && !fromCache) {
                ZhihuApplication.getArticleDao().save(1, fragment.baseUrl + fragment.categoryId + "&page=" + thePage, jsonFromNet);
            }
        }
        return articleListEntity;
    }

    @Override
    protected void onPostExecute(ArticleListEntity articleListEntity) {
        super.onPostExecute(articleListEntity);
        if (fragment.isAdded()) {
            fragment.showContent(true);
            // Clearing the marker lets ArticleScrollListener start the next page load once the
            // user reaches the new end.
            fragment.lastScrollEnd = 0;
            if (null == fragment.articles) {
                fragment.articles = new ArrayList<ArticleEntity>();
            }

            // An empty or failed page leaves the list as it is, although the scroll listener has
            // already advanced page.
            if (null != articleListEntity && !CollectionUtils.isEmpty(articleListEntity.list)) {
                fragment.articles.addAll(articleListEntity.list);
                fragment.showArticles(fragment.articles);
            }
        }
    }

}
