/*
 * Hosts five embedded activities as pages of a ViewPager under a bottom bar of five tabs. addPage
 * starts each activity through the local activity manager and keeps its window's decor view,
 * tagged with its index, in pages; the pager adapter and page-change listener read pages and the
 * tab views. Tabs are highlighted by resetTabs clearing all five and the caller colouring one, as
 * onCreate does for the first page. Results arriving here are forwarded to the embedded page with
 * id "3".
 */
package com.norlaro.dgzp.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.myinfo.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主框架：底部五个标签，上面是可左右滑动的页面，每页是一个内嵌的Activity
 */
@SuppressWarnings("deprecation")
public class FrameActivity extends ActivityGroup {

	ViewPager viewPager;
	List<View> pages = new ArrayList<View>();

	ImageView checkinIcon, tuanIcon, searchIcon, myIcon, moreIcon;
	TextView checkinText, tuanText, searchText, myText, moreText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);

		checkinIcon = (ImageView) findViewById(R.id.checkin_icon);
		tuanIcon = (ImageView) findViewById(R.id.tuan_icon);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		myIcon = (ImageView) findViewById(R.id.my_icon);
		moreIcon = (ImageView) findViewById(R.id.more_icon);
		checkinText = (TextView) findViewById(R.id.checkin_text);
		tuanText = (TextView) findViewById(R.id.tuan_text);
		searchText = (TextView) findViewById(R.id.search_text);
		myText = (TextView) findViewById(R.id.my_text);
		moreText = (TextView) findViewById(R.id.more_text);

		FrameTabClickListener tabClickListener = new FrameTabClickListener(this);
		findViewById(R.id.MyBottemSearchBtn).setOnClickListener(tabClickListener);
		findViewById(R.id.MyBottemTuanBtn).setOnClickListener(tabClickListener);
		findViewById(R.id.MyBottemCheckinBtn).setOnClickListener(tabClickListener);
		findViewById(R.id.MyBottemMyBtn).setOnClickListener(tabClickListener);
		findViewById(R.id.MyBottemMoreBtn).setOnClickListener(tabClickListener);

		// The call order sets each page's index and manager id; onActivityResult relies on
		// MyActivity being index 3.
		addPage(0, HomeActivity.class);
		addPage(1, NewsMainActivity.class);
		addPage(2, SearchActivity.class);
		addPage(3, MyActivity.class);
		addPage(4, MoreActivity.class);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new FramePagerAdapter(this));
		viewPager.setOnPageChangeListener(new FramePageChangeListener(this));
		// Clear all tabs, then mark the first one, which is the page the pager opens on.
		resetTabs();
		checkinIcon.setImageResource(R.drawable.main_index_checkin_pressed);
		checkinText.setTextColor(Color.parseColor("#FF8C00"));
	}

	/**
	 * 启动内嵌的页面，标签号即页面序号
	 */
	private void addPage(int index, Class<?> pageClass) {
		// The index string is the manager id, so getActivity("3") finds the fourth page.
		View page = getLocalActivityManager()
				.startActivity(String.valueOf(index), new Intent(this, pageClass))
				.getDecorView();
		// The tag records the page number on the view itself.
		page.setTag(index);
		pages.add(page);
	}

	/**
	 * requestCode and resultCode go to that page; data is not passed on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		((MyActivity) getLocalActivityManager().getActivity("3")).refreshUserInfo(requestCode, resultCode);
	}

	void resetTabs() {
		checkinIcon.setImageResource(R.drawable.main_index_checkin);
		tuanIcon.setImageResource(R.drawable.main_index_tuan);
		searchIcon.setImageResource(R.drawable.main_index_search);
		myIcon.setImageResource(R.drawable.main_index_my);
		moreIcon.setImageResource(R.drawable.main_index_more);
		int color = getResources().getColor(R.color.tab_text);
		checkinText.setTextColor(color);
		tuanText.setTextColor(color);
		searchText.setTextColor(color);
		myText.setTextColor(color);
		moreText.setTextColor(color);
	}

	/**
	 * 返回键先确认再退出；内嵌的页面自己处理返回键时会直接结束框架
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The dialog appears only on key down; the key up is still consumed, so the back press
			// never reaches the default handling.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				FrameExitDialogListener listener = new FrameExitDialogListener(this);
				new AlertDialog.Builder(this).setTitle("退出")
						.setMessage("您确定要退出微职东莞？")
						.setIcon(R.drawable.ic_launcher)
						.setPositiveButton("是", listener)
						.setNegativeButton("否", listener).show();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
