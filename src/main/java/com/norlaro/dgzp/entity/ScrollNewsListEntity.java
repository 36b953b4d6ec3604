/*
 * Data holder pairing a result string with a list of nested records. Each record holds an ID,
 * title, image, category id and category name, all as public Strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ScrollNewsListEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String result;
	public ArrayList<ScrollNewsEntity> news;
	
	public static class ScrollNewsEntity extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String Title;
		public String Image;
		public String CategoryID;
		public String CategoryName;
	}
}
