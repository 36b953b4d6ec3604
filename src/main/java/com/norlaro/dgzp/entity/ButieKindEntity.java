/*
 * Holds a Butie kind answer in three levels: one KindEntity under data, whose subsidies list holds
 * ContentEntity items.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 补贴种类 
 *
 */
public class ButieKindEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public KindEntity data;
	
	public static class KindEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		public String code;
		public String name;
		public ArrayList<ContentEntity> subsidies;
	
		/**
		 * ContentEntity has the same five fields as ButieSearchEntity.SubsidyEntity, but the two
		 * are separate types and one cannot be assigned to the other.
		 */
		public static class ContentEntity extends BaseEntity implements Serializable{
			private static final long serialVersionUID = 1L;
			public String SelfID;
			public String Name;
			public String Code;
			public String jdbz;
			public String pxbz;
		}
	}
}
