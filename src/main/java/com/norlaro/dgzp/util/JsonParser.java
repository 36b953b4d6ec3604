/*
 * Parses JSON text with Gson into the app's entity types. Every method returns null for null or
 * empty input and for a parse exception, which is printed rather than rethrown. The list methods
 * also return null when the parsed top-level object is null; otherwise they return the list field
 * it carries. Each call creates its own Gson instance.
 */
package com.norlaro.dgzp.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.entity.BaseEntity;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.entity.SchoolListEntity.TrainEntity;

import java.util.ArrayList;

/**
 * 解析JSON的工具类
 */
public class JsonParser {

	/**
	 * 解析JSON成对象
	 * 
	 * @param json
	 *            Json文本
	 * @param type
	 *            类型
	 * @return 实体
	 */
	public static <T extends BaseEntity> T parseEntity(String json, Class<T> type) {
		if (TextUtils.isEmpty(json))
			return null;
		T response = null;
		Gson gson = new Gson();
		try {
			// Gson returns null for the JSON literal null, so callers must check the result even
			// when no exception occurs.
			response = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * 解析JSON成新闻列表
	 * 
	 * @param json
	 *            Json文本
	 * @return 新闻列表
	 */
	public static ArrayList<NewsEntity> parseNewsList(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		ArrayList<NewsEntity> stories = null;
		Gson gson = new Gson();
		try {
			NewsListEntity response = gson.fromJson(json, NewsListEntity.class);
			// A JSON object without stories gives null, while an empty stories array gives an
			// empty list.
			stories = response != null ? response.stories : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stories;
	}

	/**
	 * 解析JSON成风采展示列表
	 * 
	 * @param json
	 *            Json文本
	 * @return 风采展示列表
	 */
	public static ArrayList<ArticleEntity> parseArticleList(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		ArrayList<ArticleEntity> list = null;
		Gson gson = new Gson();
		try {
			ArticleListEntity response = gson.fromJson(json, ArticleListEntity.class);
			list = response != null ? response.list : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<TrainEntity> parseSchoolList(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		ArrayList<TrainEntity> list = null;
		Gson gson = new Gson();
		try {
			SchoolListEntity response = gson.fromJson(json,
					SchoolListEntity.class);
			// The school list is read from the Orgs field of SchoolListEntity.
			list = response != null ? response.Orgs : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
