/*
 * Holds an article category listing: a result string and data, a list of ArticleModuleEntity items
 * that each hold Name and Comment text.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 文章分类列表
 *
 */
public class ArticleModuleListEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	/**
	 * data stays null until assigned, so check it before iterating.
	 */
	public ArrayList<ArticleModuleEntity> data;
	
	public static class ArticleModuleEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		public String ID;
		public String Name;
		public String Comment;
	}
}
