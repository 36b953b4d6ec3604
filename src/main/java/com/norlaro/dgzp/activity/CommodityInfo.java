/*
 * Plain field holder; number-like values such as price, count, max and min are kept as strings.
 */
package com.norlaro.dgzp.activity;

/**
 * The goods being bought as GET m/Order/Buy gives them; max and min bound the quantity.
 */
class CommodityInfo {
	String category;
	String count;
	String max;
	String min;
	String name;
	String orgName;
	String picUrl;
	String price;
	String uid;
}
