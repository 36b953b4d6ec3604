/*
 * Click listener shared by DiscussList's tab views: it finds the clicked view in list.tabViews by
 * identity and moves viewPager to that index. A click on a view not in the list does nothing.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final DiscussList list;

	TabClickListener(DiscussList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < list.tabViews.size(); i++) {
			if (v == list.tabViews.get(i)) {
				list.viewPager.setCurrentItem(i);
			}
		}
	}
}
