/*
 * Opens DiscussDetail for the clicked row, taking the discussion from the DiscussViewHolder that
 * getView set as the clicked view's tag.
 */
package com.norlaro.dgzp.adapter;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.activity.DiscussDetail;

class DetailClickListener implements View.OnClickListener {
    final DiscussListAdapter adapter;

	DetailClickListener(DiscussListAdapter adapter) {
	    this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	    DiscussViewHolder holder = (DiscussViewHolder) v.getTag();
		Intent intent = new Intent();  //启动一个Activity，用来显示详情
		// The id and the whole Discuss are passed under the keys "id" and "discuss", and
		// DiscussDetail has to read them back under those same names.
		intent.putExtra("id", holder.discuss.id);
		intent.putExtra("discuss", holder.discuss);
		intent.setClass(adapter.context, DiscussDetail.class);

		adapter.context.startActivity(intent);
		
	}

}
