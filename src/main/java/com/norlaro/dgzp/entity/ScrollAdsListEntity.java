/*
 * Plain data holder: a response-level record with success, count and orguid strings and a list of
 * nested advert records. Every field is a public String, and none of the classes has any logic.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ScrollAdsListEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String success;
	public String count;
	public String orguid;
	public ArrayList<ScrollAdsEntity> adverts;
	
	public static class ScrollAdsEntity extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String id;
		public String title;		//直播通知
		public String t;			//内容概要
		public String img;
		public String alt;			//图片摘要
	}
}
