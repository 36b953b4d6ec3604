/*
 * Shows an organisation's knowledge-base articles as swipeable category tabs. onCreate reads the
 * category list cached in preferences under "CONSULT_CATEGORIES", falling back to one built-in
 * category. For each category it creates a ConsultArticleListFragment carrying categoryId and
 * orgUid, then reveals and labels the matching tab slot. After the loop, the underline is sized to
 * one tab's width and the pager is given its adapter and page listener. Both tab and page
 * listeners receive this activity.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import com.actionbarsherlock.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.content.ConsultArticleListFragment;
import com.norlaro.dgzp.entity.LawArticleModuleListEntity;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pager with one ConsultArticleListFragment per consult category.
 */
public class ConsultArticleList extends BaseActivity {
	ViewPager viewPager;
	ImageView underLine;
	List<Fragment> fragments = new ArrayList<Fragment>();

	private PagerAdapter pagerAdapter;
	
	protected boolean enabled = true;
	protected boolean loaded = false;
	
	int screenWidth;
	/**
	 * Set from fragments.size() once the tabs are built. initUnderLine divides by it, so it must
	 * be set first.
	 */
	int tabCount;
	int currentTab;

	List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
	private List<TextView> tabTitles = new ArrayList<TextView>(); 	

	/**
	 * The layout offers four tab slots, and the loop indexes these arrays by category position, so
	 * the category list may hold at most four entries.
	 */
	private int[] tabIds = { R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth };							
	private int[] textIds = { R.id.text_first, R.id.text_second, R.id.text_third, R.id.text_fourth };	
	
	private String orgUid;
	
	private View.OnClickListener tabClickListener = new TabClickListener(ConsultArticleList.this); 	
	/**
	 * The underline is one tab's share of the screen width; for example, three categories on a
	 * 1080-pixel screen give 1080 / 3 = 360 pixels.
	 */
	private void initUnderLine() {
		underLine = (ImageView)findViewById(R.id.tab_under_line);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) underLine.getLayoutParams();
		lp.width = screenWidth / tabCount;
		underLine.setLayoutParams(lp);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(ConsultArticleList.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		orgUid = getIntent().getStringExtra("orgUid");
		
		setContentView(R.layout.sub_activity);
    	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  
    	getSupportActionBar().setCustomView(R.layout.actionbar);
    	TextView title = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.title);
    	title.setText("企业咨询知识库");
    	Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
    	back.setOnClickListener(new ArticleListCloseListener(this));		

		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Full display width in pixels, read before initUnderLine uses it.
		screenWidth = dm.widthPixels;

		String lawCategories = PrefUtil.getString(this, "CONSULT_CATEGORIES");
		// When nothing is cached, this fallback holds a single category, so the screen still shows
		// one tab.
		if(lawCategories.equals(""))
			lawCategories = "{\"success\":true,\"data\":[{\"id\":1,\"name\":\"普通咨询\"}]}";
		LawArticleModuleListEntity entity = JsonParser.parseEntity(lawCategories, LawArticleModuleListEntity.class);
		List<LawArticleModuleListEntity.LawArticleModuleEntity> lst = entity.data; 
		
		int count = 0;
		
		for(LawArticleModuleListEntity.LawArticleModuleEntity ety : lst) {
			
			ConsultArticleListFragment af = new ConsultArticleListFragment();
			Bundle bundle = new Bundle();
			// categoryId and orgUid reach the fragment through its arguments bundle, which Android
			// keeps when the fragment is recreated.
			bundle.putString("categoryId", ety.id);
			bundle.putString("orgUid", orgUid);
			af.setArguments(bundle);
			
			fragments.add(af);

			LinearLayout tab = (LinearLayout)findViewById(tabIds[count]);
			
			tabLayouts.add(tab);
			
			TextView tabTitle = (TextView)findViewById(textIds[count]);
			tabTitles.add(tabTitle);
			
			tabLayouts.get(count).setOnClickListener(tabClickListener);
			// Only slots that receive a category are made visible and labelled here.
			tabLayouts.get(count).setVisibility(View.VISIBLE);
			// lst.get(count) is the same element as ety, because count advances exactly once per
			// pass of the loop.
			tabTitles.get(count).setText(lst.get(count).name);											
			count++;
		}

		tabCount = fragments.size();
		
		// Must follow the loop because it divides by tabCount.
		initUnderLine();
	
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		pagerAdapter = new ArticlePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// With at most four tabs, a limit of four keeps every category page alive while swiping,
		// so fragments are not recreated.
		viewPager.setOffscreenPageLimit(4);
	}

}
