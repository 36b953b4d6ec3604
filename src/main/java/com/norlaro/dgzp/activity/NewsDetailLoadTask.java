/*
 * Checks in the background whether the shown news id is a favorite, then on the UI thread stores
 * the flag and refreshes the favorite icon.
 */
package com.norlaro.dgzp.activity;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.loader.BaseAsyncTask;

class NewsDetailLoadTask extends BaseAsyncTask<Void, Void, Boolean> {
	final NewsDetailActivity activity;

	NewsDetailLoadTask(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return ZhihuApplication.getNewsFavoriteDao().isFavorite(String
				.valueOf(activity.newsId));
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.favorite = result.booleanValue();
		activity.updateFavoriteIcon();
	}

}
