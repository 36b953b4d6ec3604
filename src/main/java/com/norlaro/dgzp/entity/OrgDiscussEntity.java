/*
 * Holds one page of OrgDiscuss entries with orguid, title and content, together with the paging
 * values pagesize, page, pagecount and count.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 讨论列表
 *
 */
public class OrgDiscussEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String success;
	public String pagesize;
	/**
	 * page and pagecount are ints but pagesize and count are strings, so only the first two
	 * compare without parsing.
	 */
	public int page;
	public int pagecount;
	public String count;
	public ArrayList<OrgDiscuss> data;

	public static class OrgDiscuss extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String orguid;
		public String name;
		public String uid;
		public String face;
		public String title;
		public String content;
		public String t;
		public String ip;
	}
}
