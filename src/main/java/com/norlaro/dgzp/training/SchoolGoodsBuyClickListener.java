/*
 * Handles the Buy button on SchoolGoodsDetailActivity by sending the displayed commodity's uid,
 * under the "uid" extra, either to the reservation screen or to the goods purchase screen,
 * depending on the activity's category.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.activity.BuyGoodsActivity;
import com.norlaro.dgzp.legaladvice.ReservationActivity;

class SchoolGoodsBuyClickListener implements View.OnClickListener {
	/** Called when the user clicks the Buy button */
	
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsBuyClickListener(SchoolGoodsDetailActivity schoolGoodsDetailActivity) {
        this.activity = schoolGoodsDetailActivity;
    }
	@Override
	public void onClick(View view) {
		// Category "2" goes to ReservationActivity and any other value to BuyGoodsActivity;
		// categoryId and goodsEntity.cmdt must be set before the button is clicked.
		if (activity.categoryId.equals("2")) {
			String uid = activity.goodsEntity.cmdt.uid;
			Intent intent = new Intent(activity, ReservationActivity.class);
			intent.putExtra("uid", uid);
			activity.startActivity(intent);
		} else {
			String uid = activity.goodsEntity.cmdt.uid;
			Intent intent = new Intent(activity, BuyGoodsActivity.class);
			intent.putExtra("uid", uid);
			activity.startActivity(intent);
		}
	}
}
