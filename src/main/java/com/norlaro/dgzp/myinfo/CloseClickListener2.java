package com.norlaro.dgzp.myinfo;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final UserLogList activity;

	CloseClickListener2(UserLogList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish页面.
		activity.finish();
	}

}
