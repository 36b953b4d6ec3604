/*
 * Hosts the news list and handles the main menu: an offline download, the settings screen and
 * favorites. As the LoadListener of NewsCacheTask, it turns the download's start, success and
 * failure into Crouton messages. Settings are opened for a result, so a changed dark theme
 * preference triggers restartDelayed on return. Back is intercepted to ask for confirmation before
 * leaving.
 */
package com.norlaro.dgzp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.content.NewsListFragment;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.LoadListener;
import com.norlaro.dgzp.loader.NewsCacheTask;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class NewsMainActivity extends BaseActivity implements LoadListener{
	@Override
	protected Fragment createFragment() {
		return new NewsListFragment();
	}
	
	/**
	 * Errors that arrive after the activity has begun finishing are dropped instead of shown.
	 */
	@Override
	public void onError(Exception exception) {
		if (!isFinishing()) {
			Crouton.makeText(NewsMainActivity.this, R.string.offline_download_fail, Style.ALERT).show();
		}
	}

	@Override
	public void onLoaded(String json) {
		
	}

	@Override
	public void onLoaded(String json, boolean success, boolean fromCache) {
		// Only the exact string "success" counts as done, and both flags are ignored. For example,
		// json "success" with success false still shows the done message, while null, empty or any
		// other text shows the failure alert.
		if (!TextUtils.isEmpty(json) && json.equals("success")) {
			Crouton.makeText(NewsMainActivity.this, R.string.offline_download_done, Style.INFO).show();
		} else {
			Crouton.makeText(NewsMainActivity.this, R.string.offline_download_fail, Style.ALERT).show();
		}
	}

	@Override
	public void onLoadStart() {
		Crouton.makeText(NewsMainActivity.this, R.string.offline_download_doing, Style.INFO).show();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 8009 is the request code that both settings activities are started with in
		// onOptionsItemSelected.
		if(requestCode == 8009){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NewsMainActivity.this);
	
			// the theme setting changed while the settings screen was open
			if (darkTheme != prefs.getBoolean("dark_theme?", false)){
				restartDelayed();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fragment fragment = createFragment();
		if (fragment != null) {		
			// commitAllowingStateLoss lets the replace go through even after state has been saved,
			// at the cost of losing it if the activity is later restored.
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.action_download:
			// The activity is both the task's context and its LoadListener, so onLoadStart,
			// onLoaded and onError above receive the outcome.
			new NewsCacheTask(NewsMainActivity.this, NewsMainActivity.this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
			break;
		case R.id.action_setting:
			// Devices below API level 11 get PrefsActivity and newer ones get OtherPrefsActivity.
			// Both return under request code 8009.
			if(Build.VERSION.SDK_INT < 11){
				startActivityForResult(new Intent(NewsMainActivity.this, PrefsActivity.class), 8009);
			}else{
				startActivityForResult(new Intent(NewsMainActivity.this, OtherPrefsActivity.class), 8009);
			}
			break;
		case R.id.action_favorite:
			startActivity(new Intent(NewsMainActivity.this, FavoriteActivity.class));
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens an exit confirmation instead of closing; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(NewsMainActivity.this); 
				
				builder.setTitle("退出");
				builder.setMessage("您确定要退出微职东莞？");
				builder.setIcon(R.drawable.ic_launcher);
				
				// One listener instance handles both the positive and the negative button.
				NewsMainExitDialogListener listener = new NewsMainExitDialogListener(NewsMainActivity.this);
				builder.setPositiveButton("是", listener);
				builder.setNegativeButton("否", listener);
				builder.create().show();
			}
		}
		// Returning true for Back consumes the key, so the default Back handling does not close
		// the activity. Any other key falls through to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onDestroy() {
		// Drops this activity's pending Croutons so none are shown against a destroyed activity.
		Crouton.clearCroutonsForActivity(this);
		super.onDestroy();
	}
}
