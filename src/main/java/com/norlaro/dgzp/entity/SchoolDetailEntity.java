/*
 * Holds one training school's detail: a result string and Org, a single SchoolEntity whose name,
 * address, registration, licence, legal-person, contact and coordinate fields are all strings.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;

/**
 * 培训学校详情
 *
 */
public class SchoolDetailEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public SchoolEntity Org;

	public static class SchoolEntity extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public String ID;
		public String UID;
		public String PY;
		public String ShortName;
		public String Name;// 培训学校名称
		public String Introduction;// 简介
		public String Address;// 培训学校地址
		public String PostCode;// 邮编
		public String Kind;
		public String SetupDate;// 培训学校设立时间
		public String HoldingType;// 经营类型
		public String RegistryType;// 注册类型
		public String AreaLevel;// 地域级别
		public String Authority;// 教育主管部门
		public String Url;
		public String Traffic;// 交通引导
		public String SocialSecurityNo;// 社会保障码
		public String SocialSecurityNoA;// 社会保障码A
		public String SocialSecurityNoB;// 社会保障码B
		public String LisenceNo;
		public String C1;
		public String C2;
		public String C1P;
		public String C2p;
		public String Industry;
		/**
		 * Scale, count, Employees and RegistryCapital are text as well, so numeric use needs a
		 * parse that copes with null.
		 */
		public String Scale;
		public String count;// 学员数量
		public String Employees;// 员工数量
		public String RegistryCapital;
		public String LegalPerson;// 法人
		public String LegalCode;// 法人代码
		public String Email;
		public String Fax;// 传真
		public String LicExpireDate;// 注册过期时间
		public String LicRegDate;// 注册时间
		public String LicRegOrg;// 注册机构
		/**
		 * Lng and Lat are strings; turning them into coordinates needs parsing, and a null or
		 * empty value must be handled by the caller.
		 */
		public String Lng;// 经度
		public String Lat;// 纬度
		public String VerifyTime;// 验证时间
		public String CreateTime;// 创建时间

	}
}
