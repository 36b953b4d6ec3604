/*
 * Raises the order quantity by one per click up to the activity's maxQuantity and refreshes the
 * quantity and total price views. At the cap only a toast shows.
 */
package com.norlaro.dgzp.activity;

import android.view.View;
import android.widget.Toast;

class BuyGoodsIncreaseListener implements View.OnClickListener {
	final BuyGoodsActivity activity;

	BuyGoodsIncreaseListener(BuyGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Runs before the bound check, so even a click at the cap resyncs the shown number with
		// the quantity field.
		activity.quantityView.setText("" + activity.quantity);
		if (activity.quantity < activity.maxQuantity) {
			activity.quantity++;

			activity.quantityView.setText("" + activity.quantity);
			activity.totalPrice = activity.quantity * activity.unitPrice;

			activity.totalPriceView.setText("¥" + activity.totalPrice);
		} else {
			Toast.makeText(activity, "已经加到最大值", Toast.LENGTH_SHORT).show();
		}
	}
}
