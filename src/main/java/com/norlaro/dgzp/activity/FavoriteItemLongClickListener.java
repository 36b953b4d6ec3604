/*
 * Long-pressing a favorites row toggles its selection, and returning true consumes the event so no
 * ordinary item click follows it.
 */
package com.norlaro.dgzp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class FavoriteItemLongClickListener implements OnItemLongClickListener {
	final FavoriteActivity activity;

	FavoriteItemLongClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
								   int position, long id) {
		activity.toggleSelection(position);
		return true;
	}
}
