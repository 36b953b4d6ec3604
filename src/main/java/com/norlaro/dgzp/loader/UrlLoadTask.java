/*
 * Fetches the list at the URL given to the constructor (params are ignored), parses it, and
 * requires a non-empty list. The cache comparison and saving follow the same rule as the other
 * loaders, with the URL as the key.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

/**
 * 加载一个文章列表地址（第一页），存入文章缓存，键为该地址
 */
public class UrlLoadTask extends ArticleListTask {

	private String url;

	public UrlLoadTask(Context context, ArticleListListener listener, String url) {
		super(context, listener);
		this.url = url;
	}

	@Override
	protected ArticleListEntity doInBackground(String... params) {
		ArticleListEntity result = null;
		try {
			String json = fetch(url);
			result = JsonParser.parseEntity(json, ArticleListEntity.class);
			success = result != null && !CollectionUtils.isEmpty(result.list);
			// This comparison runs even when success is false, so fromCache can be true for an
			// empty list that matches the cache; nothing is saved in that case.
			fromCache = equalsNonEmpty(ZhihuApplication.getArticleDao().getContent(url), json);
			if (success && !fromCache) {
				ZhihuApplication.getArticleDao().save(1, url, json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return result;
	}
}
