/*
 * Starts MyOrderCommentActivity for the tapped row's order, passing its uid, its name as title and
 * its image as logo.
 */
package com.norlaro.dgzp.adapter;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.myinfo.MyOrderCommentActivity;

class OnCommentClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	OnCommentClickListener(OrderListAdapter adp) {
		adapter = adp;
	}
	
	@Override
	public void onClick(View v) {
		OrderViewHolder holder = (OrderViewHolder) v.getTag();
		Intent intent = new Intent();
		intent.putExtra("uid", holder.order.uid);
		intent.putExtra("title", holder.order.name);
		intent.putExtra("logo", holder.order.img);			
		
		intent.setClass(adapter.context, MyOrderCommentActivity.class);
		// Started from the adapter's activity with request code 1, so the result comes back to
		// that activity's onActivityResult.
		adapter.activity.startActivityForResult(intent, 1);
		
	}

}
