/*
 * Holds a dated list of news stories; each NewsEntity carries a long id, title, theme fields and
 * an images string list.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListEntity extends BaseEntity implements Serializable {
	/**
	 * The outer class uses its own serialVersionUID while NewsEntity uses 1L; changing either
	 * stops older serialized instances from reading back.
	 */
	private static final long serialVersionUID = -8745847207188927701L;

	public String date;
	public ArrayList<NewsEntity> stories;

	public static class NewsEntity extends BaseEntity implements Serializable {
		private static final long serialVersionUID = 1L;

		public long id;
		public String ga_prefix;
		public String title;
		public String share_url;
		public boolean subscribed;
		public int theme_id;
		public String theme_name;
		public int type;
		public ArrayList<String> images;

		public boolean is_read = false;
		public boolean isTag = false;
	}
}
