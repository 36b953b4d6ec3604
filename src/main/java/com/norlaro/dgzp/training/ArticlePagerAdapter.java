/*
 * Serves the fragments held in activity.fragments to a ViewPager, so the page count and page order
 * come straight from that shared list.
 */
package com.norlaro.dgzp.training;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ArticlePagerAdapter extends FragmentPagerAdapter {
	
	final ArticleList activity;

	public ArticlePagerAdapter(ArticleList activity, FragmentManager fm) {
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

}
