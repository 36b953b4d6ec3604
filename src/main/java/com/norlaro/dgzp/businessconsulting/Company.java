/*
 * Shows one consulting organisation's detail screen. onCreate sets up a custom action bar, reads
 * the "ID" extra and looks up the views. It then queues two requests on the application's shared
 * Volley queue: a POST for the organisation's details and a GET for the consult categories. Each
 * request carries listener objects that hold this activity. The click handlers read schoolEntity,
 * city, mapKey and scrollAds, which stay at their defaults until assigned, so those handlers
 * depend on the loaded data.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.AdvDetail;
import com.norlaro.dgzp.activity.BaiduMapView;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.entity.ScrollAdsListEntity;
import com.norlaro.dgzp.net.StringPostRequest;
import com.norlaro.dgzp.util.BitmapCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Company extends BaseActivity {
	private ProgressBar progressBar;
	private ScrollView scrollView;
	
	TextView officeNameView;
	TextView addressView;
	TextView contactView;
	TextView phoneView;
	TextView trafficView;
	private ImageView logoView;
	private Button goodsButton; 
	private Button teacherButton;
	
	String companyId;
	String mapKey;
	String city;
	private TextView titleView;
	
	SchoolDetailEntity.SchoolEntity schoolEntity;
	NetworkImageView advertView;
	/**
	 * The URL ends in "id=" so that the organisation id can be concatenated straight onto it.
	 */
	private String detailUrl = "http://www.server.example/m/Org/Details?id=";
	List<HashMap<String, Object>> adverts = new ArrayList<HashMap<String, Object>>();
	/**
	 * scrollAds stays null until an advert list is assigned, and advsOnClick checks it for null
	 * before indexing.
	 */
	ArrayList<ScrollAdsListEntity.ScrollAdsEntity> scrollAds = null;
	
	List<String> advertImageUrls = new ArrayList<String>();
	
	/**
	 * This is the index into scrollAds of the advert shown. advsOnClick opens the entry at this
	 * index, so it must stay below scrollAds.size().
	 */
	private int currentAdIndex = 0;
	/**
	 * This field is taken from the application singleton when the activity object is built, before
	 * onCreate runs.
	 */
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	/**
	 * A Volley image loader on the shared queue, with BitmapCache as its image cache.
	 */
	ImageLoader imageLoader = new ImageLoader(this.requestQueue, new BitmapCache());

    Handler handler = new CompanyDetailHandler(Company.this);

    /**
     * Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE );
	}

    /**
     * The id is appended straight to detailUrl. A null id becomes the text "null" in the URL. The
     * request goes on the application's shared queue.
     */
    private void loadCompany(String schoolId) {
		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
		String url = detailUrl + schoolId;
		StringPostRequest request = new StringPostRequest(Method.POST, url, 
				new CompanyDetailResponseListener(this),
				new CompanyDetailErrorListener(this));
		
		// A 5-second timeout with zero retries means a slow or failed request goes straight to
		// CompanyDetailErrorListener instead of being resent.
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);		
	}
    
    private void setAdvertsVisible(boolean visible) {
    }
    
    /**
     * Appends orgUid to the adverts URL as it stands and queues a POST, with the same 5-second,
     * no-retry policy as the details request.
     */
    void loadAdverts(String orgUid) {
		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
		String url = "http://www.server.example/m/Advert/OrgAdverts?orgUid=" + orgUid;
		StringPostRequest request = new StringPostRequest(Method.POST, url, 
				new CompanyAdsResponseListener(this),
				new CompanyAdsErrorListener(this));
		
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);				
	}
	
	/**
	 * Must run after setContentView, because findViewById finds nothing before the layout is set.
	 * Every view field is assigned here.
	 */
	private void initViews() {
		logoView = (ImageView)findViewById(R.id.lawlogo);		
		scrollView = (ScrollView)findViewById(R.id.MyMoreScroll);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		
		goodsButton = (Button)findViewById(R.id.goods);
		teacherButton = (Button)findViewById(R.id.teacher);
		
		titleView = (TextView)findViewById(R.id.title);
		officeNameView = (TextView)findViewById(R.id.office_name);
		addressView = (TextView)findViewById(R.id.address);
		contactView = (TextView)findViewById(R.id.contact);
		phoneView = (TextView)findViewById(R.id.phone);
		trafficView = (TextView)findViewById(R.id.trafic);
		
		goodsButton.setOnClickListener(new CompanyGoodsClickListener(this));
		teacherButton.setOnClickListener(new CompanyConsultClickListener(this));
		
		// Scale the logo's height to the screen width, keeping the image's aspect ratio
    	Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.business);
    	int bw = bp.getWidth();
    	int bh = bp.getHeight();
    	DisplayMetrics dm = getResources().getDisplayMetrics();
    	int sw = dm.widthPixels;
    	// Multiplying before dividing keeps integer precision. For example, a 640x320 image on a
    	// 1080-pixel-wide screen gives 320 * 1080 / 640 = 540 pixels of height.
    	int h = bh * sw / bw;
		ViewGroup.LayoutParams lp = logoView.getLayoutParams();
		lp.height = h;
		logoView.setLayoutParams(lp);
		
    	advertView = (NetworkImageView)findViewById(R.id.advts);
	}
	
	/**
	 * Uses StringPostRequest with Method.GET for the category list. The answer goes to
	 * CompanyCategoriesResponseListener and a failure goes to CompanyErrorListener.
	 */
	private void loadCategories(){
		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
		String url = "http://www.server.example/m/Consultancy/Categories"; 
		StringPostRequest request = new StringPostRequest(Method.GET, url, 
				new CompanyCategoriesResponseListener(this),
				new CompanyErrorListener(this));
		
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);				
	}
	
	/**
	 * Does nothing until scrollAds is assigned. Otherwise it opens AdvDetail with the id of the
	 * advert at currentAdIndex.
	 */
	public void advsOnClick(View v) {
		if(scrollAds != null) {
			Intent intent = new Intent(this, AdvDetail.class);
			intent.putExtra("id", scrollAds.get(currentAdIndex).id);
			startActivity(intent);
		}
	}
	
	/**
	 * Requires schoolEntity to be non-null. Its UID is passed under "orgUid", the same key that
	 * ConsultArticleList and ConsultAddDiscuss read.
	 */
	public void consultDiscussOnClick(View v) {
		Intent intent = new Intent(this, ConsultDiscussList.class);
		intent.putExtra("orgUid", schoolEntity.UID);
		startActivity(intent);
	}
	
	/**
	 * Hands off the UID in the same way as consultDiscussOnClick. ConsultArticleList passes it on
	 * to each category fragment.
	 */
	public void consultInfoOnClick(View v) {
		Intent intent = new Intent(this, ConsultArticleList.class);
		intent.putExtra("orgUid", schoolEntity.UID);
		startActivity(intent);
	}
	
    /**
     * city and mapKey are bundled as they stand, so before they are assigned both go out as null.
     */
    public void mapOnClick(View v) {
    	Intent intent = new Intent();
    	intent.setClass(this, BaiduMapView.class);
    	Bundle b = new Bundle();
    	b.putString("city", this.city);
    	b.putString("key", this.mapKey);
    	intent.putExtras(b);
    	
		startActivity(intent);    	
    }
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
    	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  
    	getSupportActionBar().setCustomView(R.layout.actionbar);
    	TextView title = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.title);
    	title.setText("咨询机构");
    	Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
    	back.setOnClickListener(new CompanyBackListener(this));
		
		// The id arrives as a string under "ID", the key CompanyListActivity uses when it starts
		// this screen.
		companyId = getIntent().getStringExtra("ID");
		// initViews runs before any request is queued, so the view fields are set before any
		// response can arrive.
		initViews();
		setAdvertsVisible(false);
		loadCompany(companyId);
		
		// The details and categories requests run independently on the shared queue, so their
		// responses may arrive in either order.
		loadCategories();		
	}
}
