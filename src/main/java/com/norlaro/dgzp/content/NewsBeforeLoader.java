/*
 * Builds the appended block as a marker entry followed by that day's stories, and marks read
 * states on both the cached and the network path. A fetched body is cached under the day string
 * rather than the request URL. The main-thread step resets the fragment's lastLoadedCount whether
 * or not anything was added.
 */
package com.norlaro.dgzp.content;

import android.content.Context;
import android.text.TextUtils;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.loader.NewsListListener;
import com.norlaro.dgzp.loader.NewsListTask;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads one earlier day of stories and appends it below the list already shown. It reads the
 * news cache first and goes to the network only when no cached body exists for that day.
 */
class NewsBeforeLoader extends NewsListTask {

    final NewsListFragment fragment;

    public NewsBeforeLoader(NewsListFragment fragment, Context context, NewsListListener listener) {
        super(context, listener);
        this.fragment = fragment;
    }

    @Override
    protected NewsListEntity doInBackground(String... dates) {

        // With no date argument the result is null, and nothing is appended.
        if (dates.length == 0) return null;
        NewsListEntity newsEntity = null;

        String theDay = dates[0];
        // The cache is keyed by the day string itself.
        String json = ZhihuApplication.getNewsDao().getContent(theDay);

        if (!TextUtils.isEmpty(json)) {
            newsEntity = JsonParser.parseEntity(json, NewsListEntity.class);
            if (newsEntity != null) {
                DateUtils.markReadStates(newsEntity.stories);
            }
        } else {

            String newJson = null;

            String jsonFromNet = null;

            try {
                // The request passes DateUtils.nextDay(theDay), while the body is cached under
                // theDay, so the cache read above and the save below use the same key.
                jsonFromNet = fetch("http://news-at.zhihu.com/api/3/news/before/" + DateUtils.nextDay(theDay));
                newJson = jsonFromNet;
                newsEntity = JsonParser.parseEntity(jsonFromNet, NewsListEntity.class);
                // A day with no stories counts as a failure and is not cached. A null parse result
                // makes this line throw, which the catch below handles.
                success = !CollectionUtils.isEmpty(newsEntity.stories);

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
            // success whether the fetched body is stored.
            fromCache = equalsNonEmpty(json, newJson);

			/* 存储在缓存中 */
            if (success && !fromCache) {
                ZhihuApplication.getNewsDao().save(1, theDay, jsonFromNet);
            }
            // Read states are marked whenever a parsed entity exists, even if success is false.
            if (newsEntity != null) {
                DateUtils.markReadStates(newsEntity.stories);
            }
        }
        return newsEntity;
    }

    @Override
    protected void onPostExecute(NewsListEntity newsEntity) {
        super.onPostExecute(newsEntity);
        if (fragment.isAdded()) {
            NewsListFragment.showList(fragment, true);
            // Reset to 0 once the day has been handled, even when the result added nothing.
            fragment.lastLoadedCount = 0;
            if (fragment.newsList == null) {
                fragment.newsList = new ArrayList<>();
            }

            if (newsEntity != null && !CollectionUtils.isEmpty(newsEntity.stories)) {

				/* 添加分隔符 */
                NewsListEntity.NewsEntity tag = new NewsListEntity.NewsEntity();
                tag.isTag = true;
                tag.title = newsEntity.date;
                fragment.newsList.add(tag);
                fragment.newsList.addAll(newsEntity.stories);
                NewsListFragment.updateAdapter(fragment, fragment.newsList);
            }
        }
    }

}
