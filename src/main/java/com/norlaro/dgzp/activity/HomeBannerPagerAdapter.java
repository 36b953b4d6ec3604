/*
 * Feeds the home banner pager with the activity's banner views and loads each view's image from
 * the entry of imageUrls at the same position. A page is registered with the activity's pager by
 * position when it is created, and destroyItem looks it up through pageAt.
 */
package com.norlaro.dgzp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.viewpager.BannerFrameLayout;

public class HomeBannerPagerAdapter extends PagerAdapter {

	private DisplayImageOptions displayOptions = null;
	private void initDisplayOptions() {

		// The loading, failed and empty-URI states all show the same default drawable; results are
		// cached in memory and on disk, and EXIF orientation is applied.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(
				activity.getResources().getDrawable(R.drawable.image_small_default))
		.showImageOnFail(
				activity.getResources().getDrawable(R.drawable.image_small_default))
		.showImageForEmptyUri(
				activity.getResources().getDrawable(R.drawable.image_small_default))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	}

	final HomeActivity activity;

	public HomeBannerPagerAdapter(HomeActivity activity) {
		this.activity = activity;
		// This call must follow the field assignment, because the options read the activity's
		// resources.
		initDisplayOptions();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.viewPager.pageAt(position));
	}

	@Override
	public int getCount() {
		// The count comes from bannerViews, so imageUrls must hold at least that many entries.
		return activity.bannerViews.length;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		ImageLoader.getInstance().displayImage(activity.imageUrls.get(position), activity.bannerViews[position], displayOptions, activity.imageLoadingListener);

		((ViewPager) container).addView(activity.bannerViews[position], 0);
		activity.viewPager.registerPage(activity.bannerViews[position], position);

		return activity.bannerViews[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// For a BannerFrameLayout the key is compared with its first child rather than with the
		// layout itself.
		if (view instanceof BannerFrameLayout) {
			BannerFrameLayout bannerFrameLayout = (BannerFrameLayout) view;
			View childView = bannerFrameLayout.getChildAt(0);

			return childView == object;
		}
		else {
			return view == object;
		}

	}
}
