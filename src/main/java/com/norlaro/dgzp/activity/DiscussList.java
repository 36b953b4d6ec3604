/*
 * Builds a swipeable page of tabs: a fixed first tab with the top fragment, then one
 * DiscussListFragment per category. Categories come from the "DISCUSS_MOD" preference when
 * present, otherwise from a POST whose listeners get this activity. addTab keeps fragments,
 * tabViews and the tab-line width in step; the pager adapter and the page-change and tab-click
 * listeners read these package fields.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.Request;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.content.DiscussListFragment;
import com.norlaro.dgzp.content.DiscussTopFragment;
import com.norlaro.dgzp.entity.DiscussModListEntity;
import com.norlaro.dgzp.entity.DiscussModListEntity.DiscussModEntity;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;
import com.norlaro.dgzp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板：热门留言一页，每个留言分类一页
 */
public class DiscussList extends BaseActivity {
	List<Fragment> fragments = new ArrayList<Fragment>();
	ViewPager viewPager;
	List<View> tabViews = new ArrayList<View>();
	ImageView tabLine;
	int screenWidth;
	int tabCount;
	int currentIndex;
	DiscussModListEntity discussMod;
	ArrayList<DiscussModEntity> discussMods = new ArrayList<DiscussModEntity>();

	private DiscussPagerAdapter pagerAdapter;
	/**
	 * The four slots cap the page count: the first goes to the top tab, so at most three
	 * categories get tabs.
	 */
	private int[] tabIds = { R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth };
	private int[] textIds = { R.id.text_first, R.id.text_second, R.id.text_third, R.id.text_fourth };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_activity);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		View bar = getSupportActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.title)).setText("留言板");
		((Button) bar.findViewById(R.id.back)).setOnClickListener(new DiscussListFinishListener(this));
		ImageView add = (ImageView) bar.findViewById(R.id.add_button);
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(new AddDiscussClickListener(this));

		// screenWidth and tabLine must be set before the first addTab, which sizes the line from
		// them.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		tabLine = (ImageView) findViewById(R.id.tab_under_line);

		addTab(new DiscussTopFragment(), "热门");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new DiscussPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// With the limit equal to the slot count, every page stays alive instead of being rebuilt
		// on a swipe.
		viewPager.setOffscreenPageLimit(tabIds.length);

		String cached = PrefUtil.getString(this, "DISCUSS_MOD");
		// A blank or missing cache means a network fetch; otherwise the cached JSON fills
		// discussMods at once.
		if (StringUtils.isBlank(cached)) {
			CookieJsonRequest request = new CookieJsonRequest(Request.Method.POST,
					"https://www.portal.example/m/Discuss/Categories", null,
					new DiscussModResponseListener(this), new DiscussModErrorListener(this));
			ZhihuApplication.getInstance().getRequestQueue().add(request);
		} else {
			discussMods.addAll(JsonParser.parseEntity(cached, DiscussModListEntity.class).cates);
			showCategories();
		}
	}

	/**
	 * 分类到达后（缓存或服务器），每个分类加一个标签页；发表留言用同一份分类
	 */
	void showCategories() {
		discussMod = JsonParser.parseEntity(PrefUtil.getString(this, "DISCUSS_MOD"), DiscussModListEntity.class);
		for (DiscussModEntity cate : discussMods) {
			// Stops once all four slots are used, so any further categories get no tab.
			if (tabViews.size() == tabIds.length) {
				break;
			}
			DiscussListFragment fragment = new DiscussListFragment();
			Bundle args = new Bundle();
			args.putString("tabid", cate.ID);
			fragment.setArguments(args);
			addTab(fragment, cate.Name);
		}
		// The adapter is told after all tabs are added so the pager picks up the new pages
		// together.
		pagerAdapter.notifyDataSetChanged();
	}

	private void addTab(Fragment fragment, String name) {
		// The new tab's slot is its position in fragments, so tabs fill tabIds in order.
		int index = fragments.size();
		fragments.add(fragment);
		View tab = findViewById(tabIds[index]);
		tab.setVisibility(View.VISIBLE);
		tab.setOnClickListener(new TabClickListener(this));
		((TextView) findViewById(textIds[index])).setText(name);
		tabViews.add(tab);
		tabCount = fragments.size();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
		// The line spans one tab; with a 1080 px screen and four tabs it is 270 px wide and sits
		// at currentIndex * 270, e.g. 540 for the third tab.
		lp.width = screenWidth / tabCount;
		lp.leftMargin = currentIndex * lp.width;
		tabLine.setLayoutParams(lp);
	}
}
