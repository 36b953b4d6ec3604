/*
 * Each click starts a new OrderConfirmTask against the order confirmation endpoint. That task
 * reads the activity's form and submits it.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class BuyGoodsSubmitListener implements View.OnClickListener {
	final BuyGoodsActivity activity;

	BuyGoodsSubmitListener(BuyGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new OrderConfirmTask(activity, "https://www.mall.example/m/Order/Confirm").execute();

	}

}
