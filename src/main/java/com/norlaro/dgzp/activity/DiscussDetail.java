/*
 * Shows one discuss passed in by the intent and loads its replies. onCreate fills the header views
 * straight from the serialized Discuss, wires the reply box and submit button to listeners that
 * hold this activity, then calls loadComments, whose response and error listeners also get the
 * activity. The comments list, the ListView and the reply EditText are package fields so those
 * listeners can reach them.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.CommentDetailEntity.CommentEntity;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;

import java.util.ArrayList;

/**
 * 留言详情：留言本身、它的回复，以及回复框
 */
public class DiscussDetail extends BaseActivity {
	String discussId;
	EditText replyEdit;
	ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();
	ListView commentListView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	ImageLoadingListener imageListener = new FadeInImageLoadingListener();
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss_detail);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		View bar = getSupportActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.title)).setText("留言详情");
		((Button) bar.findViewById(R.id.back)).setOnClickListener(new DiscussDetailCloseListener(this));

		// Every image here shows the same small default while loading, on failure and for an empty
		// URI, and is cached in memory and on disk; it must be built before the displayImage calls
		// below use it.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_small_default)
				.showImageOnFail(R.drawable.image_small_default)
				.showImageForEmptyUri(R.drawable.image_small_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();

		discussId = getIntent().getStringExtra("id");
		// The intent must carry the "discuss" extra; a missing one fails on discuss.name just
		// below.
		Discuss discuss = (Discuss) getIntent().getSerializableExtra("discuss");
		((TextView) findViewById(R.id.name)).setText(discuss.name);
		((TextView) findViewById(R.id.content)).setText(discuss.text);
		if (discuss.face != null) {
			imageLoader.displayImage(discuss.face, (ImageView) findViewById(R.id.face), displayOptions, imageListener);
		}
		// The image view is made visible only when the discuss has an image.
		if (discuss.img != null) {
			ImageView img = (ImageView) findViewById(R.id.img);
			img.setVisibility(View.VISIBLE);
			imageLoader.displayImage(discuss.img, img, displayOptions, imageListener);
		}

		commentListView = (ListView) findViewById(R.id.listview);
		replyEdit = (EditText) findViewById(R.id.reply);
		replyEdit.setOnEditorActionListener(new DiscussReplyEditorListener(this));
		findViewById(R.id.submit).setOnClickListener(new DiscussReplySubmitListener(this));

		loadComments();
	}

	/**
	 * Volley sends this as a GET because the request body is null; each call builds a new request,
	 * so calling it again reloads the replies.
	 */
	void loadComments() {
		JsonObjectRequest request = new JsonObjectRequest("http://www.portal.example/m/Discuss/Comments?id=" + discussId,
				null, new DiscussDetailResponseListener(this), new DiscussDetailErrorListener(this));
		requestQueue.add(request);
	}
}
