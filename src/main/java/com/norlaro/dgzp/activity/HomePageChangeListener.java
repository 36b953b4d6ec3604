/*
 * Keeps the home banner's indicator, title and currentIndex in step with the selected page;
 * currentIndex is what the banner touch listener opens.
 */
package com.norlaro.dgzp.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class HomePageChangeListener implements OnPageChangeListener {

	final HomeActivity activity;

	HomePageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateIndicator(position);
		// A null title, or news not loaded yet, keeps the previous title text.
		if( activity.scrollNews == null || activity.scrollNews.get(position).Title == null ) {}
		else {
			activity.titleView.setText(activity.scrollNews.get(position).Title);
		}
		activity.currentIndex = position;
	}
}
