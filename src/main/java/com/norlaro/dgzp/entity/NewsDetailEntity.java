/*
 * Holds one news item's detail: body, title, image and share_url text, js and css string lists, an
 * int type and a long id.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsDetailEntity extends BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String body;
	public String image_source;
	public String title;
	public String image;
	public String share_url;
	public String ga_prefix;
	public int type;
	public ArrayList<String> js;
	public ArrayList<String> css;
	public long id;
}
