/*
 * Sets up process-wide services when the application starts and hands them out through static
 * accessors. onCreate stores the instance, builds one of each DAO from the application context,
 * configures the shared image loader, and initializes the Baidu map SDK and JPush. The static
 * getters return null until onCreate has run. The Volley request queue is handled separately:
 * getRequestQueue builds it on its first call and reuses it afterwards.
 */
package com.norlaro.dgzp;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norlaro.dgzp.database.ArticleDao;
import com.norlaro.dgzp.database.NewsDao;
import com.norlaro.dgzp.database.NewsFavoriteDao;
import com.norlaro.dgzp.database.NewsReadDao;
import com.norlaro.dgzp.database.SchoolDao;
import com.norlaro.dgzp.database.SplashDao;

public class ZhihuApplication extends Application {
	private RequestQueue requestQueue;

	private static NewsDao newsDao;
	private static SplashDao splashDao;
	private static NewsReadDao newsReadDao;
	private static NewsFavoriteDao newsFavoriteDao;
	private static SchoolDao schoolDao;
	private static ArticleDao articleDao;
	private static ZhihuApplication instance;

	public static ZhihuApplication getInstance(){
		return instance;
	}

	/**
	 * 初始化图片加载组件
	 *
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .threadPriority(Thread.NORM_PRIORITY - 2) // 设置加载线程的优先级
        .denyCacheImageMultipleSizesInMemory() // 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
        .diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 设置缓存文件的名字
        .diskCacheSize(50 * 1024 * 1024) // 设置缓存的文件的总大小 50M
        .tasksProcessingOrder(QueueProcessingType.LIFO) // 设置图片下载和显示的工作队列排序
        .writeDebugLogs() // 打印debug log
        .build(); //开始构建

		//get singleton instance and initialize it with configuration
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader must be initialized like this before any displayImage call, such as the one
		// in OrderListAdapter.
		imageLoader.init(config);
	}

	public static NewsDao getNewsDao() {
		return newsDao;
	}

	public static NewsReadDao getNewsReadDao() {
		return newsReadDao;
	}

	public static NewsFavoriteDao getNewsFavoriteDao() {
		return newsFavoriteDao;
	}

	public static ArticleDao getArticleDao() {
		return articleDao;
	}

	public static SchoolDao getSchoolDao() {
		return schoolDao;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Built from the application context, so the queue is not tied to the lifetime of any
			// activity.
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}


	@Override
	public void onCreate() {
		super.onCreate();

		// Set first so getInstance already works for code that runs during the rest of onCreate.
		instance = this;
		newsDao = new NewsDao(getApplicationContext());
		newsReadDao = new NewsReadDao(getApplicationContext());
		newsFavoriteDao = new NewsFavoriteDao(getApplicationContext());
		articleDao = new ArticleDao(getApplicationContext());
		splashDao = new SplashDao(getApplicationContext());
		schoolDao = new SchoolDao(getApplicationContext());
		
		initImageLoader(getApplicationContext());

		//init baidu sdk
		SDKInitializer.initialize(getApplicationContext());
		
		// 设置开启日志,发布时请关闭日志
		JPushInterface.setDebugMode(true); 
		JPushInterface.init(this);     		
	}
	
}
