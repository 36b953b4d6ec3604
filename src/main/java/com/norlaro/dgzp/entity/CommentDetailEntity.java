/*
 * Holds one page of comment replies: replys lists CommentEntity items, with page and count given
 * as strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentDetailEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<CommentEntity> replys;
	public String page;
	/**
	 * page and count are text, so paging arithmetic needs a parse first and must cope with null or
	 * non-numeric values.
	 */
	public String count;
	
	public static class CommentEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;

		public String id;
		public String loginname;
		public String name;
		public String text;
		public String face;
		public String floor;
		public String utype;
	}

}
