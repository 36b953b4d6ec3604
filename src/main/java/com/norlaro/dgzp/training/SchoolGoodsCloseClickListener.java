/*
 * Finishes SchoolGoodsDetailActivity when the view this listener is attached to is clicked.
 */
package com.norlaro.dgzp.training;

import android.view.View;

class SchoolGoodsCloseClickListener implements View.OnClickListener {
	/** Closes the goods detail screen */
	
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsCloseClickListener(SchoolGoodsDetailActivity schoolGoodsDetailActivity) {
        this.activity = schoolGoodsDetailActivity;
    }
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
