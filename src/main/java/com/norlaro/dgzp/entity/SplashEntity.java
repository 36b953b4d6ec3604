/*
 * Data holder for a result string and a list of image records with link, image, alt text and
 * update time. PopCount is the only int field, so it reads 0 whenever it is not set.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = -8745847207188927701L;
	public String result;
	public ArrayList<SpEntity> data;
	
	public static class SpEntity extends BaseEntity implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public String ID;
		public String Link;
		public String Image;
		public int PopCount;
		public String UpdateTime;
		public String Alt;
	}
}
