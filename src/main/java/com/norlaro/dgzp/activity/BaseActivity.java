/*
 * Base for the app's screens. onCreate reads the dark-theme preference before the superclass runs
 * and stores the activity in the activity field. The Home action-bar item finishes the screen.
 * restartDelayed posts an ActivityRecreateRunnable built for this activity, set to run one
 * millisecond later.
 */
package com.norlaro.dgzp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norlaro.dgzp.util.Logger;

public abstract class BaseActivity extends SherlockFragmentActivity {

	/**
	 * 当前的Activity
	 */
	protected Activity activity = null;

	/**
	 * 一些操作
	 */
	protected Logger logger = Logger.getInstance();

	/**
	 * 是否处于黑暗模式
	 */
	protected boolean darkTheme = false;

	/**
	 * 让子类重写此方法用于返回Fragment对象。
	 */
	protected Fragment createFragment() {
		return null;
	}

	@SuppressLint("NewApi")
	public void restartDelayed() {
		// The no-argument Handler binds to the calling thread's looper, so this must be called on
		// a thread that has one, such as the main thread.
		new Handler().postDelayed(new ActivityRecreateRunnable(this), 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate runs, and false when the preference key has never been set.
		darkTheme = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("dark_theme?", false);

		super.onCreate(savedInstanceState);
		activity = this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// The Home (up) item closes this screen rather than opening a parent screen.
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
