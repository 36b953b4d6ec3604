/*
 * Caches the views of one service row so LawyerServiceAdapter can fill recycled rows without
 * repeating findViewById lookups.
 */
package com.norlaro.dgzp.legaladvice;

import android.widget.ImageView;
import android.widget.TextView;

class LawyerServiceViewHolder {
	
	final LawyerServiceList list;

	ImageView thumbnail;
	TextView title;
	TextView currentPrice;
	TextView originalPrice;
	TextView sold;
	
	LawyerServiceViewHolder(LawyerServiceList list) {
		this.list = list;
	}

}
