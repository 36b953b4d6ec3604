/*
 * Data holder for one page of goods results: result, total count, page number and page size, plus
 * that page's items. Counts and prices are kept as Strings, so callers must parse them before
 * doing any arithmetic.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGoodsEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String result;
	public String count;
	public String pageNum;
	public String pageSize;
	public ArrayList<Goods> cmdts;
	
	public static class Goods extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String Name;
		public String Image;
		public String SaledCount;
		public String Count;
		public String PriceOrginal;
		public String PriceCurrent;
		public String Category;
	}
}
