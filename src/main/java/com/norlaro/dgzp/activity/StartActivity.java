/*
 * Splash screen that either goes straight to FrameActivity or, when PrefUtil.shouldPreload allows
 * it, starts background preloading. The preload runs a splash ad task, ArticleModuleFetcher for
 * modules 1, 2 and 3, a ButieListFetcher and a Volley POST for the discussion categories. Most
 * widgets, the image loader, the handler and the skip runnable are static, so helper classes can
 * reach them without an instance. Every key press is swallowed, so Back never leaves the screen.
 */
package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.SplashEntity.SpEntity;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.loader.ArticleModuleFetcher;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieListFetcher;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class StartActivity extends Activity {

	/**
	 * These static views point into the current activity's layout and are reassigned in every
	 * onCreate.
	 */
	static ImageView logoImage = null;
	static Button skipButton = null;
	static ImageLoader imageLoader = ImageLoader.getInstance();
	static ImageLoadingListener imageListener = new SplashImageLoadingListener();
	static DisplayImageOptions displayOptions = null;

	static ArrayList<SpEntity> splashList = null; // 启动图实例列表

	/**
	 * Reset to 0 on both paths that start FrameActivity.
	 */
	static int splashIndex = 0; // 跳过启动图的标识

	static Context appContext = null;
	private TextView loadingText;
	private JSONObject splashJson = null;
	private Boolean loadFailed = false;

	static int splashCount = 1;
	static Runnable skipRunnable = new SplashSkipRunnable();
	static Handler handler = new Handler();

	private static RelativeLayout loadingLayout = null;
	private static ImageView loadingImage = null;
	private static AnimationDrawable loadingAnimation = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, including Back, so keys cannot dismiss the splash.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The screen stays on until onDestroy clears this flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		appContext = this;
		logoImage = (ImageView) findViewById(R.id.logo);
		skipButton = (Button) findViewById(R.id.skip);
		loadingImage = (ImageView) findViewById(R.id.loading);
		loadingText = (TextView) findViewById(R.id.loading_text);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		if (PrefUtil.shouldPreload(this)) {
			new SplashLoadTask(this, "http://www.portal.example/Advert/Pop")
					.execute();
			Log.i("1111111", "oooooooooooooooooooo");
			// The three article fetchers and ButieListFetcher share BaseAsyncTask's pool, so they
			// can run in parallel rather than one after another.
			new ArticleModuleFetcher(this).executeOnExecutor(
					BaseAsyncTask.threadPoolExecutor, String.valueOf(1));
			new ArticleModuleFetcher(this).executeOnExecutor(
					BaseAsyncTask.threadPoolExecutor, String.valueOf(2));
			new ArticleModuleFetcher(this).executeOnExecutor(
					BaseAsyncTask.threadPoolExecutor, String.valueOf(3));
			new ButieListFetcher(this).executeOnExecutor(
					BaseAsyncTask.threadPoolExecutor);
			loadCategories();
		} else {
			// When no preload is needed, the splash is skipped entirely and this activity finishes
			// at once.
			splashIndex = 0;
			Intent intent = new Intent(this, FrameActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void loadCategories() {
			// A new RequestQueue is created for this single call instead of a shared one.
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			CookieJsonRequest request = new CookieJsonRequest(
					Request.Method.POST,
					"https://www.portal.example/m/Discuss/Categories", null,
					new StartResponseListener(this),
					new StartErrorListener(this));
			// 5000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow server
			// fails after a single attempt.
			request.setRetryPolicy(new DefaultRetryPolicy(5000,
					0,
					1.0F));
			
			requestQueue.add(request);
			
		

	}

	/**
	 * Must run after onCreate has found the views; it expects loading's background to be an
	 * AnimationDrawable.
	 */
	static void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();

	}

	/**
	 * Call only after showLoading, since loadingAnimation is assigned there.
	 */
	static void hideLoading() {
		loadingAnimation.stop();
		loadingLayout.setVisibility(View.GONE);
	}

	public void onClickSkip(View v) {
		splashIndex = 0;
		// Removes any pending skipRunnable from the handler before leaving, so it does not fire
		// after this screen finishes.
		handler.removeCallbacks(StartActivity.skipRunnable);
		Intent intent = new Intent(appContext, FrameActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told of each resume and pause of this activity.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

}
