/*
 * Click handler that opens AddDiscussActivity from a DiscussList and passes that list's discussMod
 * value along as the "discussmod" extra.
 */
package com.norlaro.dgzp.activity;

import android.content.Intent;
import android.view.View;

class AddDiscussClickListener implements View.OnClickListener {
	final DiscussList list;

	AddDiscussClickListener(DiscussList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(list, AddDiscussActivity.class);
		intent.putExtra("discussmod", list.discussMod);
		list.startActivity(intent);
	}
}
