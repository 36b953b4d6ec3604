/*
 * Maps a tab click to a pager page by scanning the activity's tab list, so the tab order must
 * match the page order.
 */
package com.norlaro.dgzp.training;

import android.view.View;

/**
 * Tab click handler. It moves the pager to the index of the clicked view in tabLayouts, and a view
 * not in the list does nothing.
 */
class ArticleTabClickListener implements View.OnClickListener {
	
	final ArticleList activity;

	ArticleTabClickListener(ArticleList activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tabLayouts.size(); i++) {
			// Views are compared by identity, so the clicked view itself must be in tabLayouts.
			if (v == activity.tabLayouts.get(i)) {
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
}
