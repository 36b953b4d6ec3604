/*
 * Feeds SchoolGoodsDetailActivity's fragments list to a ViewPager; page count and pages come
 * straight from that list, so later changes to it show only after notifyDataSetChanged.
 */
package com.norlaro.dgzp.training;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SchoolGoodsPagerAdapter extends FragmentPagerAdapter {
    
    final SchoolGoodsDetailActivity activity;

    public SchoolGoodsPagerAdapter(SchoolGoodsDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
    	return activity.fragments.get(position);
    }

};
