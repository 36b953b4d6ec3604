/*
 * Holds one Butie detail answer: a result string and a DetailEntity with cate, code, pxbz and jdbz
 * strings plus a names list.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 补贴详情
 *
 */
public class ButieDetailEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public DetailEntity data;
	
	public static class DetailEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		public String cate;
		public String code;
		public String pxbz;
		public String jdbz;
		/**
		 * names is null on a new instance until filled.
		 */
		public ArrayList<String> names;
	}
	
}
