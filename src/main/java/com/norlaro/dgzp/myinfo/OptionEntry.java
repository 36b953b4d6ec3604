/*
 * Holds one selectable option's value, display label and description, plus the activity that
 * created it.
 */
package com.norlaro.dgzp.myinfo;

import com.norlaro.dgzp.entity.BaseEntity;

public class OptionEntry extends BaseEntity {
	public String value;
	public String label;
	public String description;

	public OptionEntry(UserDetailActivity userDetailActivity) {
		this.activity = userDetailActivity;
	}

	final UserDetailActivity activity;
}
