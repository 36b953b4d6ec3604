/*
 * Serializable holder for one article detail: a result string plus a nested DetailEntity that
 * carries ID and html text.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;

/**
 * @Description 文章详情
 *
 */
public class ArticleDetailEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public DetailEntity data;
	
	public static class DetailEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String html;
	}
}
