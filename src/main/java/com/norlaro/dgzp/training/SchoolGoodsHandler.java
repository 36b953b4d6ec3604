/*
 * Handler for the goods list. Message 0, posted once activity.goods has been filled, sets the
 * loading state and attaches the goods adapter to the list; other codes are ignored.
 */
package com.norlaro.dgzp.training;

import android.os.Handler;
import android.os.Message;

/**
 * 用于绘制商品内容
 */
class SchoolGoodsHandler extends Handler {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsHandler(SchoolGoodsListActivity listActivity) {
		activity = listActivity;
	}
	
	@Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
            	activity.setLoadingState(true);
            	activity.listView.setAdapter(activity.goodsAdapter);
                break;
        }
    }
}
