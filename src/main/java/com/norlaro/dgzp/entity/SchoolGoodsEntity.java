/*
 * Holds a school's course goods: orgName plus cmdts, a list of Goods whose prices, Saled and Count
 * are all strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolGoodsEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public String orgName;
	public ArrayList<Goods> cmdts;

	public static class Goods extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String ID;
		public String Category;
		public String Name;
		public String Image;
		/**
		 * PriceOrginal and PriceCurrent are text; parse both before comparing or subtracting.
		 */
		public String PriceOrginal;
		public String PriceCurrent;
		public String Saled;
		public String Count;// 课程数量

	}
}
