/*
 * Holds a list of training schools in Orgs; each TrainEntity carries name, address, contact,
 * category-name and Lng/Lat strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 培训列表
 * 
 */
public class SchoolListEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<TrainEntity> Orgs;

	public static class TrainEntity extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String ID;// 培训学校id
		public String Name;// 培训学校名称
		public String Url;
		/**
		 * Lng and Lat are text, so any map or distance use must parse them and cope with null or
		 * empty values.
		 */
		public String Lng;// 经度
		public String Lat;// 纬度
		public String C1;
		public String C2;
		public String C1P;// 一级课程
		public String C2P;// 二级课程
		public String Traffic;// 交通引导
		public String PostCode;// 邮编
		public String Industry;
		public String Fax;// 传真
		public String Addr;// 培训学校地址
		public String count;// 学员数量

	}
}
