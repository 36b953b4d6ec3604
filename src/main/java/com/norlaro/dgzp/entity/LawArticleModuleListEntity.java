/*
 * Holds legal article categories: a success string and data, a list of LawArticleModuleEntity
 * items with id and name strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 文章分类列表
 *
 */
public class LawArticleModuleListEntity extends BaseEntity implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Same shape as ArticleModuleListEntity, but with success instead of result.
	 */
	public String success;
	public ArrayList<LawArticleModuleEntity> data;

	public static class LawArticleModuleEntity extends BaseEntity implements
			Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String name;
	}
}
