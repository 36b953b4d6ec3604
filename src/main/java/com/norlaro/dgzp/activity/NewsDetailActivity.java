/*
 * Shows one story in a NewsDetailFragment and adds favourite and share menu actions. onCreate
 * places the fragment with the id in its arguments and starts NewsDetailLoadTask; the story
 * reaches detail through onDetailLoaded, and until then both menu actions do nothing. Every touch
 * also passes through a GestureDetector whose listener holds this activity.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.content.NewsDetailCallback;
import com.norlaro.dgzp.content.NewsDetailFragment;
import com.norlaro.dgzp.entity.NewsDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;

/**
 * One story (extra "id"): favourite it, share it; an upward fling hides the action bar.
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailCallback {

	long newsId = 0;
	boolean favorite = false;
	private NewsDetailEntity detail = null;
	private MenuItem favoriteItem = null;
	private GestureDetector gestureDetector;

	@Override
	protected Fragment createFragment() {
		return new NewsDetailFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gestureDetector = new GestureDetector(this, new NewsDetailGestureListener(this));
		// A missing extra leaves the id at 0.
		newsId = getIntent().getLongExtra("id", 0);

		// On a restore the fragment manager brings the fragment back, so adding it again would
		// stack a second one.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putLong("id", newsId);
			Fragment fragment = createFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
		new NewsDetailLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
	}

	@Override
	public void onDetailLoaded(NewsDetailEntity entity) {
		detail = entity;
	}

	void updateFavoriteIcon() {
		if (favoriteItem != null) {
			// Does nothing until the menu exists; onCreateOptionsMenu calls it so the icon matches
			// favorite from the start.
			favoriteItem.setIcon(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
			favoriteItem.setTitle(favorite ? R.string.action_unfavorite : R.string.action_favorite);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.news_detail, menu);
		favoriteItem = menu.findItem(R.id.action_favorite);
		updateFavoriteIcon();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Favourite and share need the story, which is there once the page has loaded.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_favorite:
			if (detail != null) {
				String id = String.valueOf(newsId);
				if (favorite) {
					ZhihuApplication.getNewsFavoriteDao().removeFavorite(id);
				} else {
					ZhihuApplication.getNewsFavoriteDao().addFavorite(id, detail.title, detail.image, detail.share_url);
				}
				// The flag flips only after the store call, so it tracks what was just written.
				favorite = !favorite;
				updateFavoriteIcon();
			}
			break;
		case R.id.action_share:
			if (detail != null) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The shared text is the title, a space, then the share URL.
				intent.putExtra(Intent.EXTRA_TEXT, detail.title + " " + detail.share_url);
				startActivity(Intent.createChooser(intent, getString(R.string.action_share)));
			}
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every touch but never consumes it; the event always continues to the
		// normal dispatch.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
