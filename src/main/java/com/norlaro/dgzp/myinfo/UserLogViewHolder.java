/*
 * Caches a log row's three text views so recycled rows skip repeated view lookups.
 */
package com.norlaro.dgzp.myinfo;

import android.widget.TextView;

class UserLogViewHolder {
	public TextView behaviorView;
	public TextView timeView;
	public TextView ipView;
	final UserLogList activity;

	UserLogViewHolder(UserLogList activity) {
		this.activity = activity;
	}
}
