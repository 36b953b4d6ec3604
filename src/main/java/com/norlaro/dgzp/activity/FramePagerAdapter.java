/*
 * Serves FrameActivity's prebuilt page views to the pager. Each view is added to the container and
 * returned as its own key, so isViewFromObject is a plain identity check, and destroyItem removes
 * the same view by position.
 */
package com.norlaro.dgzp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FramePagerAdapter extends PagerAdapter {

	final FrameActivity activity;

	FramePagerAdapter(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pages.get(position));
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
