/*
 * Data holder for a result string and a list of district records, each with a code, a name and a
 * HasChild flag kept as a String.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SubAddressListEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String result;
	public ArrayList<SubAddressEntity> Districts;
	
	/**
	 * Not static, unlike the other nested records here, so each instance carries a hidden
	 * reference to an enclosing SubAddressListEntity.
	 */
	public class SubAddressEntity extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String Code;
		public String Name;
		public String HasChild;
	}
}
