/*
 * Holds one page of an article listing: result, category, page and recordCount all arrive as
 * strings, and list holds the ArticleEntity items.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 文章列表
 *
 */
public class ArticleListEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public String category;
	public String page;
	public String recordCount;
	public ArrayList<ArticleEntity> list;
	
	public static class ArticleEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String Title;
		public String Source;
		public String Image;
		public String Summary;
		public String UpdateTime;
		public String AddTime;
		public String ClickCount;
		public String ViewCount;
		
		/**
		 * is_read and isTag start false on every new item and stay so until other code sets them;
		 * they are the only fields here with a set starting value.
		 */
		public boolean is_read = false;
		public boolean isTag = false;
	}
}
