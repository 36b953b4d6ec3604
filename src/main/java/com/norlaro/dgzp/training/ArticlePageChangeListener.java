/*
 * Moves the tab underline so it follows ViewPager swipes in ArticleList. It reads the activity's
 * tabIndex, screenWidth and tabCount, and sets the underline's left margin while a page scrolls.
 * It also writes the selected page back into tabIndex.
 */
package com.norlaro.dgzp.training;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ArticleList activity;

	ArticlePageChangeListener(ArticleList activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.tabIndex == position) {
			LinearLayout.LayoutParams linerParams = (LinearLayout.LayoutParams) activity.underLine.getLayoutParams();
			// Each tab is screenWidth/tabCount wide. For example, with screenWidth 1080, tabCount
			// 2, tabIndex 0 and offset 0.5, the margin is 0.5*540 + 0*540 = 270.
			linerParams.leftMargin = (int) (positionOffset * (activity.screenWidth * 1.0 / activity.tabCount) + activity.tabIndex * (activity.screenWidth / activity.tabCount));
			activity.underLine.setLayoutParams(linerParams);
		} else if (activity.tabIndex > position) {
			LinearLayout.LayoutParams linerParams = (LinearLayout.LayoutParams) activity.underLine.getLayoutParams();
			// Swiping back toward a lower page: with tabIndex 1, position 0 and offset 0.75, the
			// margin is -(0.25)*540 + 540 = 405.
			linerParams.leftMargin = (int) (-(1 - positionOffset) * (activity.screenWidth * 1.0 / activity.tabCount) + activity.tabIndex * (activity.screenWidth / activity.tabCount));
			activity.underLine.setLayoutParams(linerParams);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Updating tabIndex here decides which branch onPageScrolled takes on the next swipe.
		activity.tabIndex = position;
		switch (position) {
		case 0:

			break;
		case 1:
			break;
		}
	}
}
