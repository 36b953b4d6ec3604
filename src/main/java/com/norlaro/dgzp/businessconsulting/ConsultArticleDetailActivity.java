/*
 * Hosts an ArticleDetailFragment for one article id under a custom action bar. onCreate takes the
 * id from the launching intent or, after recreation, from the saved state. It puts the id into the
 * fragment's arguments under "ID" as a long, then puts the fragment in the content area.
 */
package com.norlaro.dgzp.businessconsulting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.actionbarsherlock.app.ActionBar;
import android.widget.Button;
import android.widget.TextView;

import lib.ui.app.activity.util.LeakWatcher;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.ArticleDetailEntity;
import com.norlaro.dgzp.loader.LoadListener;

public class ConsultArticleDetailActivity extends BaseActivity implements ArticleDetailListener, LoadListener {
	/**
	 * Zero until onCreate sets it; onSaveInstanceState writes whatever value it holds at that
	 * moment.
	 */
	private long articleId = 0;

	@Override
	protected Fragment createFragment() {
		return new ArticleDetailFragment();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onArticleDetailLoaded(ArticleDetailEntity entity) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  
    	getSupportActionBar().setCustomView(R.layout.actionbar);
    	TextView title = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.title);
    	title.setText("文章详情");
    	Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
    	back.setOnClickListener(new ArticleDetailBackListener(this));		

		// On first creation the "ID" extra is parsed with Long.parseLong, which throws on null or
		// non-numeric text. After recreation the id comes from the saved bundle that
		// onSaveInstanceState writes.
		if (savedInstanceState == null) {
			articleId  = Long
					.parseLong(getIntent().getStringExtra("ID"));
		} else {
			articleId = savedInstanceState
						.getLong("com.example.izhihu.activity.NewsDetailActivity.article_id");
		}

		Bundle bundle = new Bundle();
		// The fragment receives the id as a long under "ID", while the launching intent carries it
		// as a string under the same key.
		bundle.putLong("ID", articleId);

		// 为Fragment设置显示参数
		Fragment fragment = createFragment();
		fragment.setArguments(bundle);

		if (fragment != null) {
			// Uses replace rather than add. On recreation the fragment manager may already hold a
			// restored fragment in android.R.id.content, and replace swaps it for the new one
			// instead of stacking a second.
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads on recreation, so the two strings must stay
		// identical.
		outState.putLong("com.example.izhihu.activity.NewsDetailActivity.article_id", articleId);
	}

	@Override
	protected void onDestroy() {
		LeakWatcher.release(this);
		super.onDestroy();
	}

	@Override
	public void onLoadStart() {
		
	}

	@Override
	public void onLoaded(String code) {
		
	}

	@Override
	public void onLoaded(String code, boolean succeeded, boolean latest) {
		
	}

	@Override
	public void onError(Exception e) {
		
	}
}
