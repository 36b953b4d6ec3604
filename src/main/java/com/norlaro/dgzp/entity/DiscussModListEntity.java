/*
 * Holds a topic list: a result string and cates, a list of DiscussModEntity items each with a Name
 * and a CateID.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 专题列表
 *
 */
public class DiscussModListEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<DiscussModEntity> cates;
	
	public static class DiscussModEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;

		public String ID;
		public String Name;
		/**
		 * CateID is kept as text beside the item's own ID.
		 */
		public String CateID;
	}

}
