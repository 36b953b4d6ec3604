/*
 * Handles taps on the favorites list: outside selection mode it opens the tapped news item in
 * NewsDetailActivity, and in selection mode it toggles that row instead.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.norlaro.dgzp.entity.NewsListEntity.NewsEntity;

class FavoriteItemClickListener implements OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		NewsEntity itemEntity = null;
		if (activity.favorites != null) {
			itemEntity = activity.favorites.get(position);
		}
		if (itemEntity != null) {
			// A null selection means selection mode is off; the detail screen gets the id and the
			// whole entity and reports back under request code 8010.
			if (activity.selection == null) {
				Intent intent = new Intent();
				intent.putExtra("id", itemEntity.id);
				intent.putExtra("newsEntity", itemEntity);
				intent.setClass(activity.context, NewsDetailActivity.class);
				activity.startActivityForResult(intent, 8010);
			} else {
				activity.toggleSelection(position);
			}
		}
	}

}
