/*
 * Holds one course detail: orgName, a Course in cmdt with detail, course-plan and cmts URLs, and
 * lecturers, a list of Teacher entries.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 培训学校课程详情
 * 
 * 
 */
public class SchoolGoodsDetailEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public String orgName;
	public Course cmdt;
	/**
	 * This is the same Teacher type that SchoolTeacherEntity.lecturers uses.
	 */
	public ArrayList<Teacher> lecturers;

	public static class Course extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String uid;
		public String name;
		public String detailUrl;// 课程详情
		public String courseUrl;// 开课计划
		public String cmtsUrl;
	}
}
