/*
 * Lowers the order quantity in BuyGoodsActivity by one per click, then redisplays the quantity and
 * the recomputed total price.
 */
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
		// Decrements down to the goods' Min (1 when none is given); there only a toast shows.
		int min = BuyGoodsActivity.isInteger(activity.commodity.min) ? Integer.parseInt(activity.commodity.min) : 1;
		// Example: with Min "2" and quantity 3, one click gives 2 and a total of 2 × unitPrice.
		// The next click only toasts.
		if (activity.quantity > min) {
			activity.quantity--;

			activity.quantityView.setText("" + activity.quantity);
			// The total is recomputed from quantity instead of being adjusted, so it can't drift
			// from the displayed count.
			activity.totalPrice = activity.quantity * activity.unitPrice;

			activity.totalPriceView.setText("¥" + activity.totalPrice);
		} else {
			Toast.makeText(activity, "已经减到最低值", Toast.LENGTH_SHORT).show();
		}

	}
}
