/*
 * Click handler that closes the owning article detail activity by calling finish on it, returning
 * to the previous screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class ArticleBackClickListener implements View.OnClickListener {
	
	final LawArticleDetailActivity activity;
	
	ArticleBackClickListener(LawArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
