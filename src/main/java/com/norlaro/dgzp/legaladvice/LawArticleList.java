/*
 * Tabbed screen of law articles, with one page per category. onCreate reads the category list from
 * preferences, or falls back to a built-in JSON with one category. For each category it creates a
 * LawArticleListFragment with categoryId and orgUid arguments, and shows and labels the matching
 * fixed tab. The fragment count then sizes the tab underline. A ViewPager with ArticlePagerAdapter
 * shows the pages, and ArticleTabClickListener and IndicatorPageChangeListener, both built with
 * this activity, handle tab clicks and page changes.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.content.LawArticleListFragment;
import com.norlaro.dgzp.entity.LawArticleModuleListEntity;
import com.norlaro.dgzp.entity.LawArticleModuleListEntity.LawArticleModuleEntity;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class LawArticleList extends BaseActivity {

	List<Fragment> fragments = new ArrayList<Fragment>();

	ViewPager viewPager;

	protected boolean smoothScroll = true;
	protected boolean scrolled = false;

	List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
	private List<TextView> tabTitles = new ArrayList<TextView>();

	/**
	 * Four fixed tab slots. The category loop indexes these arrays by position, so a fifth
	 * category would throw ArrayIndexOutOfBoundsException.
	 */
	private int[] tabIds = new int[] { R.id.tab_first, R.id.tab_second,
			R.id.tab_third, R.id.tab_fourth };

	private int[] textIds = new int[] { R.id.text_first, R.id.text_second,
			R.id.text_third, R.id.text_fourth };

	
	/**
	 * Tab点击Listener
	 */
	private View.OnClickListener tabClickListener = new ArticleTabClickListener(this);

	/**
	 * ViewPager切换Listener
	 */
	private OnPageChangeListener pageChangeListener = new IndicatorPageChangeListener(this);

	/**
	 * Number of categories, set from fragments.size() before the underline is sized.
	 */
	int tabCount;
	int pageIndex;
	int screenWidth;

	
	ImageView underLine;
	
	private String orgUid;
	
	
	private PagerAdapter pagerAdapter;

	/**
	 * Sizes the underline to one tab's width: a 1080-pixel screen with 3 categories gives 360
	 * pixels. screenWidth and tabCount must be set first, and with zero categories the division
	 * throws ArithmeticException.
	 */
	private void updateUnderLine() {
		underLine = (ImageView) findViewById(R.id.tab_under_line);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) underLine
				.getLayoutParams();

		lp.width = screenWidth / this.tabCount;

		underLine.setLayoutParams(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		orgUid = this.getIntent().getStringExtra("orgUid");
		
		setContentView(R.layout.sub_activity);

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.title);
		title.setText("法律法规");
		Button backBtn = (Button) getSupportActionBar().getCustomView()
				.findViewById(R.id.back);
		backBtn.setOnClickListener(new FinishClickListener(this));

		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.screenWidth = metric.widthPixels; // 屏幕宽度

		String categoryJson;
		// An empty stored value selects the fallback JSON, which has a single category with id 1.
		String strCategory = PrefUtil.getString(this, "LAW_CATEGORIES");
		if (strCategory.equals("")) {
			categoryJson = "{\"success\":true,\"data\":[{\"id\":1,\"name\":\"劳动法\"}]}";
		} else {
			categoryJson = strCategory;
		}

		LawArticleModuleListEntity moduleList = JsonParser.parseEntity(
				categoryJson, LawArticleModuleListEntity.class);

		int i = 0;
		// Fragments, tabs and titles are added in the same order, so index i means the same
		// category in all three lists. Tab slots beyond the category count are never touched and
		// keep the visibility the layout gives them.
		for (LawArticleModuleEntity category : moduleList.data) {
			LawArticleListFragment articleListFragment = new LawArticleListFragment();

			Bundle args = new Bundle();
			
			args.putString("categoryId", category.id);
			args.putString("orgUid", orgUid);

			articleListFragment.setArguments(args);

			fragments.add(articleListFragment);

			LinearLayout tab = (LinearLayout) findViewById(tabIds[i]);

			tabLayouts.add(tab);

			TextView tabTitle = (TextView) findViewById(textIds[i]);

			tabTitles.add(tabTitle);
			tabLayouts.get(i).setOnClickListener(tabClickListener);
			tabLayouts.get(i).setVisibility(View.VISIBLE);
			// This is the same element as category, so the tab title is that category's name.
			tabTitles.get(i).setText(moduleList.data.get(i).name);

			i++;
		}

		this.tabCount = fragments.size();

		updateUnderLine();

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		pagerAdapter = new ArticlePagerAdapter(this,getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Up to four pages on each side stay alive, so with at most four tabs every category
		// fragment is kept once created.
		viewPager.setOffscreenPageLimit(4);

	}
}
