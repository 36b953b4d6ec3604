/*
 * Watches the ViewPager on SchoolGoodsDetailActivity, logging scroll callbacks and recording which
 * page is selected.
 */
package com.norlaro.dgzp.training;

import android.support.v4.view.ViewPager;
import android.util.Log;

class SchoolGoodsPageChangeListener implements ViewPager.OnPageChangeListener {
	
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsPageChangeListener(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.i("SchoolGoods", "onPageScrollStateChanged");
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i("SchoolGoods", "onPageScrolled");
	}

	@Override
	public void onPageSelected(int arg0) {
		// pageIndex is the only activity state written here; onPageScrolled only logs, and it
		// fires repeatedly during a single swipe.
		activity.pageIndex = arg0;
		Log.i("SchoolGoods", "onPageScrollStateChanged" + arg0);
	}

};
