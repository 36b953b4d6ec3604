/*
 * Maps a paged JSON reply that lists lawyers: a success flag, the page and item counts, and one
 * nested record per lawyer. Every value is kept as a string, just as it arrives.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 法律援助律师列表
 *
 *
 */
public class LawyerListEntity extends BaseEntity implements Serializable {
	/**
	 * Serializable with a fixed version of 1; changing the fields makes earlier serialized data
	 * incompatible.
	 */
	private static final long serialVersionUID = 1L;

	public String success;
	public String pagecount;
	public String count;
	public ArrayList<Lawyer> data;

	/**
	 * Inside this file, the nested Lawyer shadows the top-level Lawyer class, and data holds this
	 * nested type.
	 */
	public static class Lawyer extends BaseEntity implements Serializable {
		/**
		 * The class is static, so a Lawyer holds no reference to a list object and can be
		 * serialized on its own.
		 */
		private static final long serialVersionUID = 1L;

		public String id;
		public String loginname;
		public String name;
		public String sex;
		public String photo;
		public String xl;
		public String svccount;
		public String orgname;
		public String orguid;
	}
}
