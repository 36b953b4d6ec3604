/*
 * Shows the detail of one advertisement. onCreate sets the action bar, reads the ad id from the
 * "id" extra and calls requestDetail. requestDetail posts to the detail endpoint with that id
 * appended and hands the reply to AdvDetailResponseListener or AdvDetailErrorListener, both of
 * which receive this activity. The title, content and time views, the progress bar and advImage
 * are kept in package-visible fields.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.net.StringPostRequest;
import com.norlaro.dgzp.util.BitmapCache;

public class AdvDetail extends BaseActivity {
	private ProgressBar progressBar;
	String advId = null;
	String title ="" ;
	String content = "";
	String time = "";
	TextView titleView;
	TextView contentView;
	TextView timeView;
	int page = 1;
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
	NetworkImageView advImage = null;

	/**
	 * The URL uses the advId field rather than the argument, so advId must be set before this is
	 * called. The retry policy gives a 5000 ms timeout, 0 retries and a backoff multiplier of 1.0,
	 * so a slow reply fails after a single attempt.
	 */
	private void requestDetail(String adv) {
		// Builds a new Volley queue for this call instead of using the requestQueue field.
		RequestQueue mQueue = Volley.newRequestQueue(this);
		String requestUrl = "http://www.app-server.example/m/Advert/OrgAdvertDetail/"+ advId;
		StringPostRequest request = new StringPostRequest(Request.Method.POST, requestUrl,
				new AdvDetailResponseListener(this), new AdvDetailErrorListener(this));
		request.setRetryPolicy(new DefaultRetryPolicy(
				5 * 1000, 0, 1.0f));
		mQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adv_detail);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		timeView = (TextView) findViewById(R.id.time);
		
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);

		TextView textView = (TextView) getSupportActionBar()
				.getCustomView().findViewById(R.id.title);
		textView.setText("广告详情");
		Button btnBack = (Button) getSupportActionBar()
				.getCustomView().findViewById(R.id.back);
		btnBack.setOnClickListener(new AdvDetailCloseListener(this));

		// Must be read before requestDetail below builds the URL from it. A missing extra leaves
		// null, which string concatenation appends as the text "null".
		advId = getIntent().getStringExtra("id");
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		advImage = (NetworkImageView) findViewById(R.id.advts);
		
		requestDetail("0");
	}
}
