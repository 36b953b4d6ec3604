/*
 * Holds Butie search results: each ResultEntity pairs a Jobs list of strings with one
 * SubsidyEntity, so one subsidy sits beside many job strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 补贴搜索列表
 *
 */
public class ButieSearchEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public ArrayList<ResultEntity> data;
	
	public static class ResultEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		public ArrayList<String> Jobs;
		/**
		 * Subsidy is a single object per result entry, not a list.
		 */
		public SubsidyEntity Subsidy;
		
		public static class SubsidyEntity extends BaseEntity implements Serializable{
			private static final long serialVersionUID = 1L;
			public String SelfID;
			public String Name;
			public String Code;
			public String jdbz;
			public String pxbz;
		}
	}
}
