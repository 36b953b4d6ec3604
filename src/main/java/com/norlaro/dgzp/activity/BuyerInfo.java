/*
 * Plain holder of string fields with no behaviour; every value stays a String.
 */
package com.norlaro.dgzp.activity;

/**
 * The buyer as GET m/Order/Buy gives it; BuyGoodsActivity prefills its form from it.
 */
class BuyerInfo {
	String address;
	String loginName;
	String loginId;
	String mobile;
	String name;
	String postCode;
	String telephone;
}
