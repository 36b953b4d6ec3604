/*
 * Shows the More screen and sends taps on the about row and the version row to one shared
 * MoreClickListener.
 */
package com.norlaro.dgzp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.norlaro.dgzp.R;

/**
 * 更多：关于我们、版本信息
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		MoreClickListener clickListener = new MoreClickListener(this);
		findViewById(R.id.more_list_about).setOnClickListener(clickListener);
		findViewById(R.id.more_list_version).setOnClickListener(clickListener);
	}
}
