/*
 * Shows one news image in a NewsImageFragment and offers a menu action that downloads it. The
 * image URL arrives as the "imageUrl" intent extra on first launch and survives recreation through
 * the saved instance state. It is handed to the fragment as its "imageUrl" argument.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.content.NewsImageFragment;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ImageDownloadTask;
import de.keyboardsurfer.android.widget.crouton.Crouton;

public class NewsDetailImageActivity extends BaseActivity {

	/**
	 * URL of the shown image. It is set in onCreate and read by the download action and by
	 * onSaveInstanceState.
	 */
	private String imageUrl = null;
	@Override
	protected Fragment createFragment() {
		return new NewsImageFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A null bundle means a fresh launch, so the URL comes from the intent. After recreation
		// it comes from the key written in onSaveInstanceState.
		if (savedInstanceState == null) {
			imageUrl = getIntent().getStringExtra("imageUrl");
		} else {
			imageUrl = savedInstanceState.getString("com.example.izhihu.activity.NewsDetailImageActivity.news_detail_image");
		}

		Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl);
		
		Fragment fragment = createFragment();
		fragment.setArguments(args);
		if(fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.detail_image, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		Crouton.clearCroutonsForActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_first:
			// Runs the download on BaseAsyncTask's shared thread pool, with imageUrl as the task's
			// only parameter.
			new ImageDownloadTask(NewsDetailImageActivity.this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, imageUrl);
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// This key must match the one onCreate reads back, or the URL is lost on recreation.
		outState.putString("com.example.izhihu.activity.NewsDetailImageActivity.news_detail_image", imageUrl);
		
		super.onSaveInstanceState(outState);
	}
}
