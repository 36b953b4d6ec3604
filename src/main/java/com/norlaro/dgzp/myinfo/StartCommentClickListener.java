/*
 * Opens the comment screen for the order shown in the detail activity and passes its uid, name and
 * image URL as extras.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.view.View;

class StartCommentClickListener implements View.OnClickListener {

    final MyOrderDetailActivity detailActivity;

    StartCommentClickListener(MyOrderDetailActivity myOrderDetailActivity) {
    	detailActivity = myOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("uid", detailActivity.uid);
		intent.putExtra("title", detailActivity.cmdtName);
		intent.putExtra("logo", detailActivity.goodsImageUrl);
		intent.setClass(detailActivity, MyOrderCommentActivity.class);
		// Request code 1 means the comment screen's result comes back to the detail activity's
		// onActivityResult.
		detailActivity.startActivityForResult(intent,1);
    }
};
