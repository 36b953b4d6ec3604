/*
 * Holds education categories as a two-level tree: Items holds EducationListEntity nodes, whose
 * Childs list holds EducationEntity leaves.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 教育分类详情
 */
public class EducationArrayEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<EducationListEntity> Items;

	/**
	 * Inner rather than static class, so each instance is tied to an enclosing
	 * EducationArrayEntity, which Java serialization writes out with it.
	 */
	public class EducationListEntity extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String Name;
		public String Code;
		public ArrayList<EducationEntity> Childs;

		public class EducationEntity extends BaseEntity implements Serializable {
			private static final long serialVersionUID = 1L;

			public String Name;
			public String Code;
			/**
			 * At the leaf level Childs is a plain string, not a list.
			 */
			public String Childs;
		}
	}
}
