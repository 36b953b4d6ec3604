/*
 * Fetches the latest list and requires at least one story before touching the cache. The cache key
 * is the date field taken from the response itself. Read states are marked on every successful
 * load, whether or not the text changed.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.JsonParser;

/**
 * Loads today's stories from the network and keeps them in the news cache under their day, where
 * NewsDao.getLatestNews finds them.
 */
public class NewsListLoader extends NewsListTask {

	public NewsListLoader(Context context, NewsListListener listener) {
		super(context, listener);
	}

	@Override
	protected NewsListEntity doInBackground(String... params) {
		NewsListEntity newsEntity = null;
		try {
			String json = fetch(NewsCacheTask.NEWS_URL);
			newsEntity = JsonParser.parseEntity(json, NewsListEntity.class);
			success = newsEntity != null && !CollectionUtils.isEmpty(newsEntity.stories);
			if (success) {
				// The key comes from the parsed entity, so a response carrying a new date is
				// stored under a new key.
				fromCache = equalsNonEmpty(ZhihuApplication.getNewsDao().getContent(newsEntity.date), json);
				if (!fromCache) {
					ZhihuApplication.getNewsDao().save(1, newsEntity.date, json);
				}
				// This changes only the entity objects. The saved JSON is the server's text.
				DateUtils.markReadStates(newsEntity.stories);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return newsEntity;
	}
}
