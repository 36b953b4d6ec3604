/*
 * A ViewPager with only the code and XML inflation constructors, adding no behaviour.
 */
package com.norlaro.dgzp.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the goods detail pages.
 */
public class GoodsViewPager extends ViewPager {

	public GoodsViewPager(Context context) {
		super(context);
	}

	public GoodsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
