/*
 * Shows R.xml.prefs as a preference activity and restarts it when the theme setting changes,
 * listening only while in the foreground.
 */
package com.norlaro.dgzp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.norlaro.dgzp.R;

/**
 * The settings before API 11: the dark theme and whether images load without Wi-Fi. A theme change
 * restarts the screen; the caller compares the setting when it gets its result.
 */
public class PrefsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so each resume registers exactly once.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The key must match the one NewsListAdapter reads, question mark included.
		if ("dark_theme?".equals(key)) {
			// Posting defers the restart until this callback has returned.
			new Handler().post(new PrefsRestartTask(this));
		}
	}
}
