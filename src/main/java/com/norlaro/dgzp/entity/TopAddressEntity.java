/*
 * Single address record with a code, a name and a HasChild flag stored as a String.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;

public class TopAddressEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String Code;
	public String Name;
	public String HasChild;
}
