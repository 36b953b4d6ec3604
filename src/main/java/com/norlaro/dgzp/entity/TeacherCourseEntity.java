/*
 * Data holder for one page of a teacher's course list: paging strings, a lecturer record and that
 * page's course records. Its nested Teacher has the same fields as the package's top-level Teacher
 * plus orgUid.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherCourseEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String result;
	public String count;
	public String pageNum;
	public String pageSize;
	/**
	 * Inside this class, Teacher resolves to the nested class declared below, not the top-level
	 * Teacher in this package, because the member type shadows it.
	 */
	public Teacher lecturer;
	public ArrayList<Course> cmdts;
	
	public static class Teacher extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String id;
		public String name;
		public String photo;
		public String sex;
		public String born;
		public String xl;
		public String zc;
		public String orgUid;
		public String uid;
	}

	public static class Course extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String Name;
		public String Image;
		public String SaledCount;
		public String Count;
		public String PriceOrginal;
		public String PriceCurrent;
		public String Category;
	}
}
