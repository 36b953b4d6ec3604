package com.norlaro.dgzp.activity;

import android.view.View;
import android.widget.Toast;

class BuyGoodsDecreaseListener implements View.OnClickListener {
	final BuyGoodsActivity activity;

	BuyGoodsDecreaseListener(BuyGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Decrements while quantity is at least 1, so the lowest value reached is 0. At 0, only a
		// toast shows.
		if (activity.quantity >= 1) {
			activity.quantity--;

			activity.quantityText.setText("" + activity.quantity);
			activity.totalPrice = activity.quantity * activity.unitPrice;

			activity.totalPriceText.setText("¥" + activity.totalPrice);
		} else {
			Toast.makeText(activity, "已经减到最低值", 0).show();
		}

	}
}
