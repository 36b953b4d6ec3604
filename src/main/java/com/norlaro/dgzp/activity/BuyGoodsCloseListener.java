/*
 * Finishes the held BuyGoodsActivity when the view this listener is attached to is clicked.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class BuyGoodsCloseListener implements View.OnClickListener {

	final BuyGoodsActivity activity;

	BuyGoodsCloseListener(BuyGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
