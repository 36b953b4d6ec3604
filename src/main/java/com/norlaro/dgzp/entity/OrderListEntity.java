/*
 * Holds a list of orders: a result string and Orders, whose Order items keep price, fee, count,
 * status and times all as strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<Order> Orders;

	public static class Order extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String uid;
		public String cmdtid;
		public String cmdtuid;
		public String name;
		public String img;
		public String price;
		public String fee;
		public String count;
		public String status;
		public String ordertime;
		public String paytime;
		/**
		 * hascmt and feepayed are strings, not booleans, so tests on them must compare text
		 * values.
		 */
		public String hascmt;
		public String orgname;
		public String orguid;
		public String feepayed;

	}
}
