/*
 * Holds a page of lawyer services: success, pagecount and count strings plus data, a list of
 * Service items whose price, saledcount and count are text.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LawyerServiceEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String success;
	public String pagecount;
	public String count;
	public ArrayList<Service> data;

	public static class Service extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String name;
		/**
		 * price is a string, so parse it before any arithmetic.
		 */
		public String price;
		public String image;
		public String category;
		public String saledcount;
		public String count;

	}
}
