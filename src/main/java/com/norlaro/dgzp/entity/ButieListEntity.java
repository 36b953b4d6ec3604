/*
 * Holds a flat Butie list: a result string and data, a list of ButieEntity items that each carry
 * SelfID, Code and Name as text.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ButieListEntity extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String result;
	public ArrayList<ButieEntity> data;
	
	public static class ButieEntity extends BaseEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String SelfID;
		public String Code;
		public String Name;
	}
}
