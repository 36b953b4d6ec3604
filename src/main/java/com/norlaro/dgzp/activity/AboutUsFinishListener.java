/*
 * Click listener that closes the AboutUsActivity it was built with by calling finish on it.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class AboutUsFinishListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsFinishListener(AboutUsActivity activity){
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
