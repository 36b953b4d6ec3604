/*
 * Puts the preference screen from R.xml.prefs inside a fragment that fills the activity content.
 */
package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.norlaro.dgzp.R;

/**
 * The settings from API 11 on, the same ones as PrefsActivity, in a preference fragment.
 */
@SuppressWarnings("deprecation")
public class OtherPrefsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore the framework recreates the fragment itself.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragment()).commit();
		}
	}

	/**
	 * Public and static so the framework can recreate it with its no-argument constructor.
	 */
	public static class PrefsFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.prefs);
		}
	}
}
