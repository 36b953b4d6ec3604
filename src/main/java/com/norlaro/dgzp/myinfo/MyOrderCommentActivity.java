/*
 * Shows a review form for one ordered item. onCreate reads the order uid, goods title and logo URL
 * from the intent, builds themed image options, then binds the form and starts loading the logo.
 * The form has a red-tinted rating bar, a segmented level group and a message box, and submission
 * goes to OrderCommentSubmitListener. The extras and image options must be in place before
 * initViews, because initViews uses goodsLogo, goodsTitle and displayOptions at once.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.util.SegmentedGroup;

public class MyOrderCommentActivity extends BaseActivity {

	String orderUid;
	private TextView goodsNameView;
	private ImageView goodsImageView;
	RatingBar scoreBar;
	SegmentedGroup levelGroup;
	EditText messageEdit;
	private String goodsTitle;
	private String goodsLogo;

	int level;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new OrderCommentFadeInListener();
	private DisplayImageOptions displayOptions = null;

	private int placeholderRes;

	private Boolean submitted = false;

	private void setBusy(boolean state) {
	}

	/**
	 * Requests three theme attributes but reads only index 2, listItemDefaultImage; getResourceId
	 * returns 0 when the theme lacks it. The TypedArray is recycled right after the read.
	 */
	private void initImageOptions() {
		TypedArray a = getTheme()
				.obtainStyledAttributes(
						R.style.Theme_Daily_AppTheme_Light,
						new int[] { R.attr.listItemTextNorColor,
								R.attr.listItemTextReadColor,
								R.attr.listItemDefaultImage });
		this.placeholderRes = a.getResourceId(2, 0);
		a.recycle();

		// 初始化显示图像的属性
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getResources().getDrawable(placeholderRes))
				.showImageOnFail(getResources().getDrawable(placeholderRes))
				.showImageForEmptyUri(
						getResources().getDrawable(placeholderRes))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	private void initViews() {

		this.goodsImageView = (ImageView) findViewById(R.id.goods_img);
		// 调用图像加载器
		imageLoader.displayImage(this.goodsLogo, this.goodsImageView,
				this.displayOptions, this.imageListener);

		this.scoreBar = (RatingBar) findViewById(R.id.score);
		// A RatingBar progress drawable is a LayerDrawable whose layer 2 is the filled-star
		// progress layer. SRC_ATOP tints only the drawn star pixels red and leaves the empty stars
		// untouched.
		LayerDrawable stars = (LayerDrawable) this.scoreBar
				.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

		this.levelGroup = (SegmentedGroup) findViewById(R.id.level);
		this.goodsNameView = (TextView) findViewById(R.id.goods_name);
		this.messageEdit = (EditText) findViewById(R.id.message);

		this.goodsNameView.setText(this.goodsTitle);

		Button addCommentButton = (Button) findViewById(R.id.add_comment);
		addCommentButton
				.setOnClickListener(new OrderCommentSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		((TextView) getSupportActionBar().getCustomView().findViewById(
				R.id.title)).setText("商品评论");

		((Button) getSupportActionBar().getCustomView().findViewById(R.id.back))
				.setOnClickListener(new OrderCommentCloseListener(this));

		Intent intent = getIntent();
		// getStringExtra returns null for any missing extra, so the title view, the logo load and
		// the submit listener may see null values.
		this.orderUid = intent.getStringExtra("uid");
		this.goodsTitle = intent.getStringExtra("title");
		this.goodsLogo = intent.getStringExtra("logo");

		// Must run before initViews, which passes displayOptions to the loader.
		initImageOptions();
		initViews();

		setBusy(false);

	}
}
