/*
 * Message handler bound to the looper of the thread that constructs it. It holds the
 * BuyGoodsActivity it serves.
 */
package com.norlaro.dgzp.activity;

import android.os.Handler;
import android.os.Message;

class BuyGoodsHandler extends Handler {

	final BuyGoodsActivity activity;

	BuyGoodsHandler(BuyGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what /* 获取消息 */) {

		
		
		}
	}

}
