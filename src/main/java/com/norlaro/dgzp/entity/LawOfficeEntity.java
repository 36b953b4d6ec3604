package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 律师事务所列表
 * 
 */
public class LawOfficeEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String result;
	public ArrayList<LawOfficeDetailEntity> Orgs;

	/**
	 * One office in Orgs. Lng and Lat are strings, so parse them before using them as coordinates.
	 */
	public static class LawOfficeDetailEntity extends BaseEntity implements
			Serializable {
		private static final long serialVersionUID = 1L;

		public String ID;// 唯一标识
		public String UID;// 律所UID
		public String Name;// 律师事务所名称
		public String Addr;// 律师事务所地址
		public String Url;// 律师事务所网站
		public String Lng;// 经度
		public String Lat;// 纬度
		public String C1;// 一级分类ID
		public String C1P;// 一级分类名称
		public String C2;// 二级分类ID
		public String C2P;// 二级分类名称
		public String Traffic;// 交通
		public String Industry;// 所属行业
		public String PostCode;// 邮政编码
		public String Fax;// 传真号码
		public String count;// 服务人数

	}
}
