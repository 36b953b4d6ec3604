package com.norlaro.dgzp.entity;

import java.io.Serializable;

/**
 * Same fields as LawyerListEntity.Lawyer, but a separate top-level type.
 */
public class Lawyer extends BaseEntity implements Serializable {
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
