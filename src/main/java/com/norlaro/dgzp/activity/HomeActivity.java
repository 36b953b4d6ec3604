/*
 * Runs the home screen: a menu of entry points sharing one click listener, and a banner pager
 * filled by HomeNewsLoadTask. That task's data, imageUrls and scrollNews, feeds showBanner, which
 * builds one ImageView and one dot per URL; the page-change listener and the auto-scroll handler
 * move the banner and call updateIndicator. An update check is attached on create.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ScrollNewsListEntity.ScrollNewsEntity;
import com.norlaro.dgzp.update.UpdateCheckFragment;
import com.norlaro.dgzp.viewpager.BannerViewPager;

import java.util.ArrayList;

/**
 * 首页：自动轮播的新闻横幅和各功能入口
 */
public class HomeActivity extends FragmentActivity {

	private static final int[] MENU_IDS = { R.id.Search_food, R.id.Search_outing, R.id.Search_hotel,
			R.id.Search_pub, R.id.Search_chinsesnack, R.id.Search_more, R.id.law_consult,
			R.id.business_consult, R.id.business_trainning, R.id.butiemulu,
			R.id.Search_list_zixunliuyan, R.id.Search_list_zuixinkaiban };

	BannerViewPager viewPager;
	/**
	 * Starts as an empty array so anything reading it before the news arrives sees zero banners.
	 */
	ImageView[] bannerViews = new ImageView[0];
	ArrayList<String> imageUrls = new ArrayList<String>();
	ArrayList<ScrollNewsEntity> scrollNews;
	int currentIndex = 0;
	TextView titleView;
	ImageLoadingListener imageLoadingListener = new BannerImageLoadingListener();
	Handler autoScrollHandler;
	private LinearLayout dotsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		viewPager = (BannerViewPager) findViewById(R.id.banner_pager);
		titleView = (TextView) findViewById(R.id.banner_title);
		dotsLayout = (LinearLayout) findViewById(R.id.banner_dots);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		viewPager.setOnTouchListener(new HomeBannerTouchListener(this));
		HomeMenuClickListener menuClickListener = new HomeMenuClickListener(this);
		for (int id : MENU_IDS) {
			findViewById(id).setOnClickListener(menuClickListener);
		}
		autoScrollHandler = new HomeAutoScrollHandler(this, getMainLooper());

		new HomeNewsLoadTask(this, "http://www.portal.example/Article/ScrollNews").execute();
		UpdateCheckFragment.attachToActivity(this, "https://www.app-server.example/App/Update");
	}

	/**
	 * 新闻加载后建立横幅的页面和圆点，显示第一条标题并开始轮播
	 */
	void showBanner() {
		// One ImageView per URL; the dots get their images only in updateIndicator.
		bannerViews = new ImageView[imageUrls.size()];
		dotsLayout.removeAllViews();
		for (int i = 0; i < bannerViews.length; i++) {
			bannerViews[i] = new ImageView(this);
			bannerViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageView dot = new ImageView(this);
			dot.setPadding(4, 0, 4, 0);
			dotsLayout.addView(dot);
		}
		viewPager.setAdapter(new HomeBannerPagerAdapter(this));
		// scrollNews must be set before this runs; an empty list leaves the title unchanged.
		if (!scrollNews.isEmpty()) {
			titleView.setText(scrollNews.get(0).Title);
		}
		updateIndicator(0);
		// Clearing message 1 first keeps a second call from running two timers; the first scroll
		// comes 3000 ms later.
		autoScrollHandler.removeMessages(1);
		autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
	}

	void updateIndicator(int position) {
		// Only the dot at position shows focused; a position past the last dot leaves all of them
		// normal.
		for (int i = 0; i < dotsLayout.getChildCount(); i++) {
			((ImageView) dotsLayout.getChildAt(i)).setImageResource(
					i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
		}
	}

	@Override
	protected void onDestroy() {
		// Dropping pending scroll messages stops the handler acting on a destroyed activity.
		autoScrollHandler.removeMessages(1);
		super.onDestroy();
	}
}
