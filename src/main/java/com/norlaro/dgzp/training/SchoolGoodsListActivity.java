/*
 * Lists the goods of one training organisation and opens the detail screen for a tapped item.
 * onCreate reads the organisation uid and category from the intent and shows the progress bar. It
 * then fetches the goods list for that uid both through SchoolGoodsLoadTask and through a Volley
 * request. The adapter, handler, loader and listeners are each constructed with this activity, and
 * onItemClick indexes the goods list by row position. applyTheme runs last and builds the image
 * display options from the theme's default image.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.SchoolGoodsEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示培训机构商品列表的activity
 */
public class SchoolGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ProgressBar progressBar;
    private View emptyView;
    private int defaultImageRes;
    ListView listView;
    private String categoryId;
    SchoolGoodsViewHolder viewHolder;
    
    
    SchoolGoodsAdapter goodsAdapter = new SchoolGoodsAdapter(this);
    
    
	String orgId = null;
    List<SchoolGoodsEntity.Goods> goods = new ArrayList<SchoolGoodsEntity.Goods>();
    SchoolGoodsEntity goodsEntity = null;
    
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	ImageLoader imageLoader = ImageLoader.getInstance();
    ImageLoadingListener imageListener = new FadeInImageListener();
    DisplayImageOptions displayOptions = null;
	Handler handler=new SchoolGoodsHandler(this);
	/**
	 * true shows the list and the empty view and hides the progress bar; false does the reverse,
	 * which onCreate uses while the first load runs.
	 */
	final void setLoadingState(boolean loading) {
		listView.setVisibility(loading ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private void applyTheme() {
		Resources.Theme theme = getTheme();
		TypedArray ta = null;
		// The "dark_theme?" preference, false when unset, chooses which app theme supplies the
		// default list image.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme?", false)) {
			ta = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark,
					new int[] {R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
		} else {
			ta = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light,
					new int[] {R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
		}
		// Index 2 is listItemDefaultImage in the attribute array above; 0 is returned if the theme
		// does not define it.
		defaultImageRes = ta.getResourceId(2, 0);
		ta.recycle();
		// The same placeholder is used while loading, on failure and for an empty URI, and images
		// are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(getResources().getDrawable(defaultImageRes))
        .showImageOnFail(getResources().getDrawable(defaultImageRes))
        .showImageForEmptyUri(getResources().getDrawable(defaultImageRes))
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(R.layout.actionbar);
		View actionView = getSupportActionBar().getCustomView();
		TextView title = (TextView) actionView.findViewById(R.id.title);
		title.setText("商品");//设置标题
		Button back = (Button) actionView.findViewById(R.id.back);
		back.setOnClickListener(new SchoolGoodsFinishListener(this));
		
		orgId = this.getIntent().getStringExtra("orgUid");
		categoryId = this.getIntent().getStringExtra("categoryId");
		// A missing category becomes "0", so the detail screen always receives a non-null
		// categoryId from this list.
		if (categoryId == null) {
			categoryId = "0";
		}
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
		// The empty view is added over the layout at full size, then registered with the list so
		// the list can show it when it has no rows.
		addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		listView.setEmptyView(emptyView);
		setLoadingState(false);
		// orgId is concatenated as it is, so when the "orgUid" extra is absent the query ends in
		// "orguid=null".
		new SchoolGoodsLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,  "http://www.trainingorg.example/Commodity/list"+"?orguid="+orgId);
		
		JsonObjectRequest request = new JsonObjectRequest("http://www.trainingorg.example/Commodity/list"+"?orguid="+orgId, null, new SchoolGoodsResponseListener(this), new SchoolGoodsErrorListener(this));
 		requestQueue.add(request);

		// displayOptions stays null until this call, which comes after the loads have started.
		applyTheme();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes goods directly, so goods must stay in the same order as the adapter's
		// rows.
		SchoolGoodsEntity.Goods good = goods.get(position);
		String id_number = good.ID;
		Intent intent = new Intent(this, SchoolGoodsDetailActivity.class);
		intent.putExtra("id", id_number);
		intent.putExtra("categoryId", categoryId);
		startActivity(intent);
	}

	
}
