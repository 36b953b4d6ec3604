/*
 * Searches goods in one of three service categories and lists the matches. The keyword is posted
 * with Volley through CookieJsonRequest, with the category id in the query string. The response
 * reaches onSuccess, which either parses it into goodsList and sends message 0 to the handler, or
 * runs SearchNotFoundRunnable on the UI thread. Tapping a row opens SchoolGoodsDetailActivity with
 * that item's ID and the current category. setLoading switches between the progress bar and the
 * list while a request is pending.
 */
package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.IconSpinnerAdapter;
import com.norlaro.dgzp.adapter.SpinnerItem;
import com.norlaro.dgzp.entity.SearchGoodsEntity;
import com.norlaro.dgzp.loader.ResponseCallback;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends Activity implements AdapterView.OnItemClickListener, ResponseCallback {

	SearchViewHolder viewHolder;
	SearchResultAdapter resultAdapter = new SearchResultAdapter(this);
	/**
	 * Current matches. onSuccess replaces this list on each parsed response, and onItemClick
	 * indexes it by row position.
	 */
	List<SearchGoodsEntity.Goods> goodsList = new ArrayList<SearchGoodsEntity.Goods>();
	SearchGoodsEntity searchResult = null;

	ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	ImageLoadingListener imageLoadingListener = new SearchImageLoadingListener();
	DisplayImageOptions displayOptions = null;
	private ImageView thumbnail;
	private int defaultImageResId;

	// UI widgets
	private ProgressBar progressBar;
	ListView listView;
	EditText searchEdit;
	private Spinner categorySpinner;
	private boolean searching = false;

	/**
	 * Sent in the search URL and passed to the detail screen as text. It starts at 1.
	 */
	int categoryId = 1;

	Handler handler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);

		initDisplayOptions();
		initViews();
	}

	@Override
	public void onError(Exception exception) {
	}

	@Override
	public void onEmpty() {
	}

	/**
	 * {@link ResponseCallback}
	 */
	@Override
	public void onSuccess(String result, boolean success, boolean fromCache) {
		// Any body containing ":false" is treated as no results. Anything else is parsed as a
		// SearchGoodsEntity whose cmdts are copied into a fresh goodsList.
		if (!result.contains(":false")) {
			// 解析数据
			setLoading(true);
			goodsList = new ArrayList<SearchGoodsEntity.Goods>();
			searchResult = JsonParser.parseEntity(result, SearchGoodsEntity.class);
			goodsList.addAll(searchResult.cmdts);
			// The handler was created along with the activity, so message 0 is handled on the main
			// thread even if this callback runs elsewhere.
			Message m = new Message();
			m.what = 0;
			handler.sendMessage(m);
		} else {
			setLoading(true);
			runOnUiThread(new SearchNotFoundRunnable(this));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
		// The row position indexes goodsList directly, so the rows must follow goodsList order.
		String id = goodsList.get(position).ID;
		Intent detailIntent = new Intent(SearchActivity.this, SchoolGoodsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		detailIntent.putExtras(bundle);
		// The id is written twice under the same "id" key, and this putExtra overwrites it with
		// the same value. categoryId is sent as a string, for example "1".
		detailIntent.putExtra("id", id);
		detailIntent.putExtra("categoryId", "" + categoryId);
		startActivity(detailIntent);
	}

	/**
	 * Event response
	 */
	public void onSearch(View theButton) {
		// Shows the progress bar right away; requestSearch sets the same state again after
		// queuing.
		setLoading(false);
		/** 获取输入的关键字 */
		String key = searchEdit.getText().toString();
		/** 查询搜索结果 */
		requestSearch(key);

	}

	void requestSearch(String key) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("keywords", key);

		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();

		// The keyword is sent as the POST parameter "keywords". For example, categoryId 2 makes
		// the URL end in "?category=2".
		CookieJsonRequest req = new CookieJsonRequest(Request.Method.POST,
				"https://www.portal.example/m/Commodity/Search?category=" + categoryId, params, new SearchResponseListener(this),
				new SearchErrorListener(this));

		// 5000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a slow or failed request
		// goes straight to the error listener.
		req.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
		queue.add(req);

		setLoading(false);

	}

	/**
	 * true shows the list and hides the progress bar, and false does the reverse, so exactly one
	 * of the two is visible.
	 */
	void setLoading(boolean loading) {
		listView.setVisibility(loading ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(!loading ? View.VISIBLE : View.GONE);
	}

	// Private methods

	private void initViews() {

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progress);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		List<SpinnerItem> items = new ArrayList<SpinnerItem>(15);
		// Spinner positions 0 to 2 are these three categories, in this order.
		items.add(new SpinnerItem("职业培训", R.drawable.home_navibar_tips_icon_comment));
		items.add(new SpinnerItem("法律服务", R.drawable.home_navibar_tips_icon_store));
		items.add(new SpinnerItem("企业服务", R.drawable.home_navibar_tips_icon_scan));

		categorySpinner = (Spinner) findViewById(R.id.category_title);
		categorySpinner.setAdapter(new IconSpinnerAdapter(this, items));
		categorySpinner.setOnItemSelectedListener(new SearchItemSelectedListener(this));
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

	}

	private void initDisplayOptions() {

		TypedArray imgs = null;
		Resources.Theme theme = getTheme();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Reads the same "dark_theme?" preference that NewsMainActivity checks, to choose which
		// theme style supplies the attributes.
		if (prefs.getBoolean("dark_theme?", false)) {
			imgs = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[] {
					R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage });

		} else {
			imgs = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[] {
					R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage });

		}

		// Index 2 is listItemDefaultImage in the requested attribute array, with 0 returned if the
		// style does not define it. The array is recycled only after this read.
		defaultImageResId = imgs.getResourceId(2, 0);
		imgs.recycle();

		// The same default drawable covers loading, failure and an empty URI. Images are cached in
		// memory and on disk, and EXIF orientation is taken into account.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(getResources().getDrawable(defaultImageResId))
				.showImageOnFail(getResources().getDrawable(defaultImageResId))
				.showImageForEmptyUri(getResources().getDrawable(defaultImageResId)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

	}



}
