/*
 * Click handler that finishes the owning ArticleList activity, closing that screen when the bound
 * view is tapped.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class ArticleCloseListener implements View.OnClickListener {
	
	final ArticleList activity;

	ArticleCloseListener(ArticleList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
