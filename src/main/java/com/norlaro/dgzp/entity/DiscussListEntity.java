/*
 * Holds one page of topic discussions: lys lists Discuss items whose text, replys, img, face and
 * name fields are all strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 话题讨论列表
 *
 */
public class DiscussListEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public String count;
	public String page;
	public ArrayList<Discuss> lys;
	
	public static class Discuss extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;

		public String id;
		public String text;
		/**
		 * replys here is one string, unlike CommentDetailEntity.replys, which is a list.
		 */
		public String replys;
		public String w;
		public String img;
		public String face;
		public String name;
	}
}
