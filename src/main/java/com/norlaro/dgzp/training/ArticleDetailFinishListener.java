/*
 * Click handler for a back button: it closes the article detail screen by calling finish on the
 * activity passed to its constructor.
 */
package com.norlaro.dgzp.training;

import android.view.View;

/**
 * 关闭新闻详细Activity
 *
 */
class ArticleDetailFinishListener implements View.OnClickListener {
	
	final ArticleDetailActivity activity;
	ArticleDetailFinishListener(ArticleDetailActivity activityView){
		activity = activityView;
	}
	
	@Override
    public void onClick(final View v) {
        activity.finish();
    }
}
