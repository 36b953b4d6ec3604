/*
 * Fetches the article module list for one module id as a background task and parses it. The raw
 * JSON is stored in preferences only when the parsed list has entries.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.entity.ArticleModuleListEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

/**
 * 预加载一个模块的文章分类，存入偏好 module_&lt;modid&gt;，供文章列表使用
 */
public class ArticleModuleFetcher extends ArticleModuleListTask {

	private static final String URL = "http://www.training.example/Article/Modules?modid=";

	public ArticleModuleFetcher(Context context) {
		super(context);
	}

	@Override
	protected ArticleModuleListEntity doInBackground(String... params) {
		ArticleModuleListEntity result = null;
		try {
			String json = fetch(URL + params[0]);
			result = JsonParser.parseEntity(json, ArticleModuleListEntity.class);
			// success is true only when parsing worked and data has at least one item; an empty
			// list is returned but not saved. Example: id 7 with two modules is saved under
			// module_7.
			success = result != null && !CollectionUtils.isEmpty(result.data);
			if (success) {
				PrefUtil.putString(context, "module_" + params[0], json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			exception = e;
		}
		return result;
	}
}
