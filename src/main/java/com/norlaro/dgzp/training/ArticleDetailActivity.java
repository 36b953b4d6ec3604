/*
 * Hosts an article detail fragment under a custom action bar with a back button. The article id
 * comes from the intent's ID extra on first creation and from saved state after recreation;
 * onSaveInstanceState writes it back under the same key, and the fragment receives it as a long
 * under ID. The loader and detail callbacks it implements do nothing here.
 */
package com.norlaro.dgzp.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.actionbarsherlock.app.ActionBar;
import android.widget.Button;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.content.ArticleDetailFragment;
import com.norlaro.dgzp.content.ArticleDetailListener;
import com.norlaro.dgzp.entity.ArticleDetailEntity;
import com.norlaro.dgzp.loader.LoadListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class ArticleDetailActivity extends BaseActivity implements
		ArticleDetailListener, LoadListener {
	private long articleId = 0;
	private ArticleDetailEntity articleDetail = null;

	@Override
	protected Fragment createFragment() {
		return new ArticleDetailFragment();
	}

	@Override
	public void onLoadStart() {
	}
	
	@Override
	@SuppressLint("NewApi") 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("文章详情");
		Button finish = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		finish.setOnClickListener(new ArticleDetailFinishListener(this));
		if (savedInstanceState == null) {
			// Long.parseLong throws NumberFormatException when the ID extra is missing or not a
			// decimal number; "42" gives 42.
			articleId = Long.parseLong(getIntent().getStringExtra("ID"));
		} else {
			// This key must match the one written in onSaveInstanceState, otherwise getLong
			// returns its default of 0.
			articleId = savedInstanceState.getLong("com.cundong.izhihu.activity.NewsDetailActivity.article_id");
		}

		Bundle bundle = new Bundle();
		bundle.putLong("ID", articleId);

		Fragment f = createFragment();
        f.setArguments(bundle);

		if (f != null) {
			// Replacing into android.R.id.content puts the fragment in the activity's root content
			// area; on recreation it also swaps out any fragment the manager restored there, so
			// only one copy remains.
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, f).commit();
		}
	}

	@Override
	public void onArticleDetail(ArticleDetailEntity detail) {
	}

	@Override
	public void onError(Exception error) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("com.cundong.izhihu.activity.NewsDetailActivity.article_id", articleId);
	}

	@Override
	protected void onDestroy() {
		// Croutons queued for this activity are cleared before super.onDestroy so none stay tied
		// to the destroyed activity.
		Crouton.clearCroutonsForActivity(this);
		super.onDestroy();
	}

	@Override
	public void onLoaded(String parameter) {
	}

	@Override
	public void onLoaded(String parameter, boolean success, boolean isLast) {
				
	}

}
