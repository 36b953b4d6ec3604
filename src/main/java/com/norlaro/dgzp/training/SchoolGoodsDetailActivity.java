/*
 * Shows one goods item as four swipeable pages (detail, training, reviews and lecturers) under a
 * row of tabs. onCreate reads the goods id and category from the intent and adjusts the buy button
 * label. It then requests the item detail both through SchoolGoodsDetailLoadTask and through a
 * Volley request on the shared application queue. showGoods takes the parsed result, builds the
 * page fragments once, and wires them to the GoodsViewPager through SchoolGoodsPagerAdapter and
 * SchoolGoodsPageChangeListener. Both of those are constructed with this activity.
 */
package com.norlaro.dgzp.training;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.content.TeacherListFragment;
import com.norlaro.dgzp.content.WebPageFragment;
import com.norlaro.dgzp.entity.SchoolGoodsDetailEntity;
import com.norlaro.dgzp.entity.SchoolTeacherEntity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.ResultCallback;
import com.norlaro.dgzp.viewpager.GoodsViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的activity 包含了上方的一组选项卡（详细信息、培训信息、用户评价、讲师信息）和viewpager
 */
public class SchoolGoodsDetailActivity extends BaseActivity {
	
	int pageIndex;
	private int pageCount;
	private GoodsViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener = new SchoolGoodsPageChangeListener(this);
	private PagerAdapter pagerAdapter;
	
    List<Fragment> fragments = new ArrayList<Fragment>();
    WebPageFragment detailFragment;
    String goodsId = null;
    String categoryId = null;
    private int screenWidth;
    /**
     * Tab view ids, in the same order as tabTitles and as the pages built in showGoods: 0 detail,
     * 1 training, 2 reviews, 3 lecturers.
     */
    private int[] tabIds = new int[] {
            R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth};

    //跟上边tabIds一一对应，文本
    private int[] textIds = new int[] {
            R.id.text_first, R.id.text_second, R.id.text_third, R.id.text_fourth};

    private String[] tabTitles = new String[] {
            "详细信息", "培训信息", "用户评价", "讲师信息"};
    private List<Teacher> teachers = new ArrayList<Teacher>();
    SchoolTeacherEntity teacherEntity = null;
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	SchoolGoodsDetailEntity goodsEntity;
	public static ResultCallback resultCallback;
	Handler handler=new SchoolGoodsDetailHandler(this);
    /**
     * Does nothing once fragments is non-empty, so the pager is built only once however many
     * results arrive. Pages 0 to 2 are WebPageFragments given the detail, course and comment URLs
     * from result.cmdt; page 3 is a TeacherListFragment. detailFragment is reassigned for each web
     * page, so after the loop it points at page 2, the comments page.
     */
    final void showGoods(SchoolGoodsDetailEntity result){
    	if (fragments.size() <= 0){
    		List<String> urls = new ArrayList<String>();
    		urls.add(result.cmdt.detailUrl);
    		urls.add(result.cmdt.courseUrl);
    		urls.add(result.cmdt.cmtsUrl);
    		
    		for(int i=0;i<4;i++){
    			Fragment fragment = null;
    			if (i == 3) {
    				fragment = new TeacherListFragment();
    			} else {
    				fragment = detailFragment = new WebPageFragment();
    			}
    			Bundle bundle = new Bundle();
    			if (i == 3) {
    				// The teacher page gets the whole result as JSON text, not a URL.
    				bundle.putString("jsonStr", new Gson().toJson(result));
    			} else {
    				bundle.putString("url", urls.get(i));
    			}
    			if (i == 3) {
    				fragment.setArguments(bundle);
    				fragments.add(fragment);
    			} else {
    				fragment.setArguments(bundle);
    				fragments.add(fragment);
    			}
    		}
    		// Always 4 here, matching the four tabs.
    		pageCount = fragments.size();
    		viewPager = (GoodsViewPager) findViewById(R.id.viewpager);
    		pagerAdapter = new SchoolGoodsPagerAdapter(this, getSupportFragmentManager());
    		viewPager.setAdapter(pagerAdapter);
    		viewPager.setOnPageChangeListener(pageChangeListener);
    		// A limit of 4 keeps every other page alive, so the web pages are not rebuilt when
    		// swiping between tabs.
    		viewPager.setOffscreenPageLimit(4);
    	}
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail);
		getActionBar().hide();
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new SchoolGoodsCloseClickListener(this));
		//获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        goodsId = this.getIntent().getStringExtra("id");
        
        categoryId = getIntent().getStringExtra("categoryId");
        Button buy = (Button) findViewById(R.id.buy);
        // Only category "2" relabels the buy button to a booking label; null or any other value
        // keeps the layout's text.
        if (categoryId != null && categoryId.equals("2")) {
        	buy.setText("现在预订");
        }
        buy.setOnClickListener(new SchoolGoodsBuyClickListener(this));
        // The task and the Volley request below fetch the same address with the goods id appended.
        new SchoolGoodsDetailLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, "http://www.trainingorg.example/Commodity/Detail"+"?id="+goodsId);
        JsonObjectRequest request = new JsonObjectRequest("http://www.trainingorg.example/Commodity/Detail"+"?id="+goodsId, null, new SchoolGoodsDetailResponseListener(this), new SchoolGoodsDetailErrorListener(this));
 		requestQueue.add(request);
    }
}
