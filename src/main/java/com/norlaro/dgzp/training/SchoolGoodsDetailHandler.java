/*
 * Handler tied to SchoolGoodsDetailActivity whose handleMessage matches no message codes, so every
 * message sent to it is ignored.
 */
package com.norlaro.dgzp.training;

import android.os.Handler;
import android.os.Message;

class SchoolGoodsDetailHandler extends Handler {
    
	final SchoolGoodsDetailActivity activity;

    SchoolGoodsDetailHandler(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}
}
