/*
 * Holds one discussion thread: data is a single DiscussData with title, content and time, and
 * replys lists DiscussReply entries of name, content and time.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 讨论详情
 *
 */
public class OrgDiscussDetailEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String success;
	/**
	 * The page of replies this answer holds and the number of reply pages, as in OrgDiscussEntity.
	 */
	public int page;
	/**
	 * Unlike success, page and pagecount are ints, so an unset instance reads 0 rather than null.
	 */
	public int pagecount;
	/**
	 * data and replys both stay null until assigned.
	 */
	public DiscussData data;
	public ArrayList<DiscussReply> replys;

	public static class DiscussData extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String name;
		public String face;
		public String title;
		public String content;
		public String time;
		public String ip;
		public String uid;
	}

	public static class DiscussReply extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String name;
		public String content;
		public String time;
	}
}
