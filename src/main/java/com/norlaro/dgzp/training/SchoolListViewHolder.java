/*
 * Holds the name, address and traffic views of one school row, for reuse by the list adapter.
 */
package com.norlaro.dgzp.training;

import android.widget.TextView;

/**
 * 缓存控件，减去反复使用findViewById的时间
 *
 */
class SchoolListViewHolder {
	
	final SchoolListActivity activity;
	SchoolListViewHolder(SchoolListActivity act) {
		activity = act;
	}

	public TextView nameView;
	public TextView addressView;
	public TextView trafficView;
    
}
