/*
 * Loads favorite news entries from the DAO on a background thread, then on the UI thread stores
 * them in the activity and binds them to its list.
 */
package com.norlaro.dgzp.activity;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.NewsListAdapter;
import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;

import java.util.ArrayList;

class FavoriteLoadTask extends
		BaseAsyncTask<String, Void, ArrayList<NewsEntity>> {
	final FavoriteActivity activity;

	FavoriteLoadTask(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<NewsEntity> doInBackground(String... params) {
		return ZhihuApplication.getNewsFavoriteDao().getFavorites();
	}

	@Override
	protected void onPostExecute(ArrayList<NewsEntity> result) {
		super.onPostExecute(result);

		if (result != null) {
			activity.favorites = result;
			// The first result creates the adapter in edit mode and attaches it, and later runs
			// only push new data into it; a null result leaves the old list untouched.
			if (activity.adapter == null) {
				activity.adapter = new NewsListAdapter(activity.context,
						activity.favorites);
				activity.adapter.setEditMode(true);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.updateData(activity.favorites);
			}
		}

	}
}
