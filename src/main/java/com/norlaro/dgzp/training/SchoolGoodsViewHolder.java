/*
 * Holds the five views of one goods row, so the adapter can rebind a recycled row without repeated
 * findViewById lookups.
 */
package com.norlaro.dgzp.training;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品信息
 *
 */
class SchoolGoodsViewHolder {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsViewHolder(SchoolGoodsListActivity act) {
		activity = act;
	}
	
	TextView title;
	ImageView thumbnail;
	TextView currentPrice;
	TextView originalPrice;
	TextView sold;

}
