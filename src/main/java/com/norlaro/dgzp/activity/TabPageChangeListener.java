/*
 * Pager callback that slides DiscussList's tabLine indicator under the tabs while pages scroll. It
 * records the selected page in list.currentIndex, which onPageScrolled uses as its base.
 */
package com.norlaro.dgzp.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.LinearLayout;

class TabPageChangeListener implements OnPageChangeListener {

	final DiscussList list;
	
	TabPageChangeListener(DiscussList list) {
		this.list = list;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Each tab is screenWidth / tabCount wide, using integer division. Example: width 1080, 3
		// tabs, current 1, offset 0.5 gives 360 + 180 = 540.
		if (list.currentIndex == position) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) list.tabLine.getLayoutParams();
			layoutParams.leftMargin = (int) (list.currentIndex * (list.screenWidth / list.tabCount) + positionOffset
					* (list.screenWidth * 1.0 / list.tabCount));
			list.tabLine.setLayoutParams(layoutParams);
		} else if (list.currentIndex > position) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) list.tabLine.getLayoutParams();
			layoutParams.leftMargin = (int) (list.currentIndex * (list.screenWidth / list.tabCount) - (1.0F - positionOffset)
					* (list.screenWidth * 1.0 / list.tabCount));

			list.tabLine.setLayoutParams(layoutParams);
		}

	}
	

	@Override
	public void onPageSelected(int position) {
		// currentIndex changes only on selection, so during a drag it still names the page the
		// drag started from.
		list.currentIndex = position;
		switch (position) {
		case 0:

			break;
		case 1:

			break;
		}
	}

}
