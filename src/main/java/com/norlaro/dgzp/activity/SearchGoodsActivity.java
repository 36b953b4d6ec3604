/*
 * Goods search screen: a custom action bar holds the search box and the back button, and the list
 * below shows matching goods. onCreate shows the progress bar, prepares the image options and
 * fires a Volley request with an empty keyword, so the screen opens with unfiltered results.
 * onSuccess, the ResponseCallback entry point, parses the JSON into goods and posts message 0 to
 * SearchGoodsHandler to refresh the list. Tapping a row opens SchoolGoodsDetailActivity for that
 * item.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SearchGoodsEntity;
import com.norlaro.dgzp.entity.SearchGoodsEntity.Goods;
import com.norlaro.dgzp.loader.ResponseCallback;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ResponseCallback {

	ListView resultList;
	
	EditText searchEdit;
	SearchGoodsViewHolder viewHolder;
	/**
	 * Created with this activity during field initialisation, before onCreate has found any views.
	 */
	SearchGoodsResultAdapter resultAdapter = new SearchGoodsResultAdapter(this);
	/**
	 * Replaced, not cleared, on each non-empty result; onItemClick reads positions from whatever
	 * list goods holds at that moment.
	 */
	List<Goods> goods = new ArrayList<Goods>();
	
	SearchGoodsEntity searchResult = null;

	
	/**
	 * Taken from the application singleton while the activity is constructed, so the application
	 * must already be set up.
	 */
	RequestQueue requestQueue = ZhihuApplication.getInstance()
			.getRequestQueue();
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageLoadingListener imageListener = new SearchGoodsImageLoadingListener();
	DisplayImageOptions displayOptions = null;
	/**
	 * Built during construction on the main thread, so messages sent to it are handled there.
	 */
	Handler handler = new SearchGoodsHandler(this);
	private ProgressBar progressBar;
	private ImageView thumbnail;
	private int defaultImageRes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.searchactionbar);
		// 输入框
		searchEdit = (EditText) getSupportActionBar().getCustomView()
				.findViewById(R.id.search_edit);
		searchEdit.setOnEditorActionListener(new SearchGoodsEditorActionListener(this));
	
		
		// 返回按钮
		Button backButton = (Button) getSupportActionBar().getCustomView()
				.findViewById(R.id.back);
		backButton.setOnClickListener(new SearchGoodsBackClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progress);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		resultList = (ListView) findViewById(R.id.listview);
		resultList.setOnItemClickListener(this);
		
		// Hides the list and shows the spinner until a response arrives.
		showResults(false);
		// Must run before any row is drawn, since displayOptions starts out null.
		initImageOptions();
		requestGoods("");
		

	}
	
	/**
	 * Volley sends this as a POST because a JSON body is supplied; only keyWords varies, and
	 * orderway is always "1".
	 */
	@SuppressWarnings("deprecation")
	private void requestGoods(String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("districtCode", "4419");
		params.put("keyWords", keyword);
		params.put("orderway", "1");
		
		JsonObjectRequest request = new JsonObjectRequest("http://www.portal.example/m/Commodity/Search?category=", new JSONObject(params), new SearchGoodsResponseListener(this),
				new SearchGoodsErrorListener(this));
		requestQueue.add(request);

	}

	@Override
	public void onError(Exception ex) {

	}

	@Override
	public void onSuccess(String result, boolean success,
			boolean fromCache) {
		
		// Emptiness is detected by the text ":false" anywhere in the raw response, so any false
		// value in the JSON counts as no results.
		if(!result.contains(":false")){ //有搜索结果
			showResults(true);
			goods = new ArrayList<Goods>();
			searchResult = JsonParser.parseEntity(result,  
					SearchGoodsEntity.class);  
			goods.addAll(searchResult.cmdts);
			// goods is filled here, but the list refresh is passed to the handler as what=0 and
			// runs on the thread that created the handler.
			Message msg=new Message();
			msg.what=0;
			handler.sendMessage(msg);
		}else{ //搜索为空
			// The list is made visible in both branches; the not-found runnable runs on the UI
			// thread.
			showResults(true);
			this.runOnUiThread(new SearchGoodsNotFoundRunnable(this));
		}
		
	}

	/**
	 * true shows the list and hides the progress bar; false does the reverse.
	 */
	void showResults(boolean flag) {
		resultList.setVisibility(flag ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(flag ? View.GONE : View.VISIBLE);
	}

	private void initImageOptions() {
		TypedArray attr = getTheme().obtainStyledAttributes(
			R.style.Theme_Daily_AppTheme_Light,
			new int[] { R.attr.listItemTextNorColor,
					R.attr.listItemTextReadColor, R.attr.listItemDefaultImage });
		// Index 2 is the third requested attribute, listItemDefaultImage; getResourceId returns 0
		// when the theme lacks it.
		defaultImageRes = attr.getResourceId(2, 0);
		// The TypedArray is recycled only after the resource id has been read from it.
		attr.recycle();
		// One default drawable serves as the placeholder, failure and empty-URI image; images are
		// cached in memory and on disk, and EXIF orientation is honoured.
		displayOptions = new DisplayImageOptions.Builder().
			showImageOnLoading(getResources().getDrawable(defaultImageRes)).
			showImageOnFail(getResources().getDrawable(defaultImageRes)).
			showImageForEmptyUri(getResources().getDrawable(defaultImageRes)).
			cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	}
		

	@Override
	public void onEmpty() {

	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes goods directly, so the list view must not have header rows.
		String goodsID  = goods.get(position).ID;  
		Intent intent = new Intent(this,SchoolGoodsDetailActivity.class);
		intent.putExtra("id",goodsID);
		intent.putExtra("categoryId", goods.get(position).Category);
		startActivity(intent);  
		        
	
	}

}
