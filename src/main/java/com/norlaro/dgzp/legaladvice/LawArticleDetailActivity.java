/*
 * Hosts a single article-detail fragment and hands it the article id. onCreate sets up a custom
 * action bar with a back button. It takes the id from the intent on first launch, or from saved
 * state after recreation, and places the fragment in the window's content area.
 * onSaveInstanceState writes the id back under the same key so that recreation can find it. The
 * loader and article callbacks have empty bodies.
 */
package com.norlaro.dgzp.legaladvice;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import vendor.android.widget.lifecycle.cleanup.LeakWatcher;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.ArticleDetailEntity;
import com.norlaro.dgzp.loader.LoadListener;

public class LawArticleDetailActivity extends BaseActivity implements
		LoadListener, ArticleDetailListener {
	/**
	 * Stays 0 until onCreate fills it; it is the only state carried across recreation, through the
	 * saved-state bundle.
	 */
	private long articleId = 0;

	/**
	 * Called once from onCreate; the fragment gets its id through arguments, not through this
	 * method.
	 */
	@Override
	protected Fragment createFragment() {

		return new ArticleDetailFragment();
	}

	@Override
	public void onArticleLoaded(ArticleDetailEntity article) {

	}

	@Override
	public void onLoadStart() {
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.title);
		title.setText("文章详情");

		Button backBtn = (Button) getSupportActionBar().getCustomView()
				.findViewById(R.id.back);
		backBtn.setOnClickListener(new ArticleBackClickListener(this));

		// On first launch the id comes from the "ID" string extra, and parseLong throws if that
		// extra is missing or not numeric. On recreation the id is read from the saved-state key
		// that onSaveInstanceState writes.
		if (savedInstanceState == null) {
			articleId = Long.parseLong(getIntent().getStringExtra("ID"));
		} else {
			// This key must match the one written in onSaveInstanceState exactly, or getLong
			// returns its default of 0.
			articleId = savedInstanceState
					.getLong("com.example.reader.activity.NewsDetailActivity.article_id");
		}

		//保存文章ID
		Bundle bundle = new Bundle();
		// Stored as a long under ID, although the intent supplied it as a string under the same
		// name.
		bundle.putLong("ID", articleId);

		Fragment fragment = createFragment();
		// Arguments have to be attached before the transaction commits the fragment.
		fragment.setArguments(bundle);

		if (fragment != null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Replacing into android.R.id.content puts the fragment in the window's root content,
			// so this activity sets no layout of its own. After recreation, the replace also swaps
			// out the fragment the manager restored.
			ft.replace(android.R.id.content, fragment);
			ft.commit();
		}
	
	}

	@Override
	public void onLoaded(String info) {

	}

	@Override
	public void onLoaded(String info, boolean isNightMode, boolean isFavorites) {

	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("com.example.reader.activity.NewsDetailActivity.article_id", articleId);
	}

	@Override
	protected void onDestroy() {
		// The activity is handed to LeakWatcher before super.onDestroy runs the rest of the
		// teardown.
		LeakWatcher.watch(this);
		super.onDestroy();
	}
	
	
}
