/*
 * Holds a school's teacher list: orgUid, orgName and count strings plus lecturers, a list of the
 * same Teacher type that SchoolGoodsDetailEntity uses.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 培训学校老师列表
 * 
 * 
 */
public class SchoolTeacherEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public String orgUid;
	public String orgName;
	public String count;
	public ArrayList<Teacher> lecturers;
}
