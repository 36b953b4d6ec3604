/*
 * Holds one page of legal articles: success, page, pagecount, count and category as strings, with
 * LawArticleItemEntity entries in list.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 法律援助法律文章列表
 *
 */
public class LawArticleEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This type carries a success field where ArticleListEntity carries result.
	 */
	public String success;
	public String page;
	public String pagecount;
	public String count;
	public String category;
	public ArrayList<LawArticleItemEntity> list;

	public static class LawArticleItemEntity extends BaseEntity implements
			Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String title;
		public String summary;
		public String addtime;
		public String uptime;
		public String clickcount;
		public String viewcount;
	}
}
