/*
 * Builds a tabbed article screen for one module whose id arrives as the modid extra. The module's
 * tab list is read as JSON from preferences under module_ plus that id; each entry yields an
 * ArticleListFragment carrying its ID as the tabid argument and is bound to the next of four
 * predefined tab views. fragments, tabLayouts and tabTitles are filled in step, so index i names
 * the same tab in all three, and a ViewPager shows the fragments through ArticlePagerAdapter.
 */
package com.norlaro.dgzp.training;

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
import com.norlaro.dgzp.content.ArticleListFragment;
import com.norlaro.dgzp.entity.ArticleModuleListEntity;
import com.norlaro.dgzp.entity.ArticleModuleListEntity.ArticleModuleEntity;
import com.norlaro.dgzp.util.JsonParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleList extends BaseActivity {

	/**
	 * 容纳 Fragment 的容器
	 */
	ViewPager viewPager;

	/**
	 * 当前所在是第几个选项卡
	 */
	int tabIndex;

	/**
	 * 当前共有多少项选项卡
	 */
	int tabCount;

	/**
	 * 屏幕宽度
	 */
	int screenWidth;

	/**
	 * 选项卡下的下划线
	 */
	ImageView underLine;

	/**
	 * 选项卡对应的页面
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	protected boolean tabAnimated = true;

	protected boolean tabSelected = false;

	private PagerAdapter pagerAdapter;

	List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();

	private List<TextView> tabTitles = new ArrayList<TextView>();

	/**
	 * Four slots only: the entry at index i of the module list uses tabIds[i] and tabTextIds[i],
	 * so the module list must hold at most four entries.
	 */
	private int[] tabIds = new int[] { R.id.tab_first, R.id.tab_second,
			R.id.tab_third, R.id.tab_fourth };
	private int[] tabTextIds = new int[] { R.id.text_first, R.id.text_second,
			R.id.text_third, R.id.text_fourth };

	// 选项卡点击事件
	private View.OnClickListener tabClickListener = new ArticleTabClickListener(this);

	// 页面切换事件
	private ViewPager.OnPageChangeListener pageChangeListener = new ArticlePageChangeListener(this);
	private String modId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modId = getIntent().getStringExtra("modid");
		setContentView(R.layout.sub_activity);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		// Ids other than 1, 2 or 3 leave the title text the layout gives it; a missing modid extra
		// makes modId null and this call throws NullPointerException.
		if(modId.equals("1")){
			title.setText("职业培训");
		}else if(modId.equals("2")){
			title.setText("技能鉴定");
		}else if(modId.equals("3")){
			title.setText("App指南");
		}
		Button close = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		close.setOnClickListener(new ArticleCloseListener(this));
		// 获取当前屏幕宽度
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		// Reads whatever JSON was stored earlier under this key; the next line needs the parsed
		// entity and its data to be non-null.
		ArticleModuleListEntity moduleList = JsonParser.parseEntity(
				PrefUtil.getString(this, "module_" + this.modId), ArticleModuleListEntity.class);
		ArrayList<ArticleModuleEntity> items = moduleList.data;
		int i = 0;
		for (ArticleModuleEntity item : items) {
			ArticleListFragment afragment = new ArticleListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabid",
					item.ID);
			afragment.setArguments(bundle);
			this.fragments.add(afragment);
			LinearLayout tlayout = (LinearLayout) findViewById(tabIds[i]);
			this.tabLayouts.add(tlayout);
			TextView ttext = (TextView) findViewById(tabTextIds[i]);
			this.tabTitles.add(ttext);
			this.tabLayouts.get(i).setOnClickListener(tabClickListener);
			// Only slots that receive an entry are made visible and clickable; the rest keep the
			// state set in the layout.
			this.tabLayouts.get(i).setVisibility(View.VISIBLE);
			this.tabTitles.get(i).setText(items.get(i).Name);
			i++;
		}
		this.tabCount = fragments.size();
		updateUnderLine();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ArticlePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// With at most four tabs, a limit of four keeps every page alive once created, so
		// switching tabs does not destroy their views.
		viewPager.setOffscreenPageLimit(4);
	}
	
	private void updateUnderLine(){
		this.underLine = (ImageView) findViewById(R.id.tab_under_line);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
				underLine.getLayoutParams();
		
		// Each tab gets an equal share of the screen, e.g. 1080 px over 3 tabs gives 360; with no
		// module entries tabCount is 0 and this integer division throws ArithmeticException.
		params.width = this.screenWidth / this.tabCount;
		
		underLine.setLayoutParams(params);
	}
}
