/*
 * Click handler for a back button: it finishes the goods list activity given to its constructor.
 */
package com.norlaro.dgzp.training;

import android.view.View;

/**
 * 关闭商品列表Activity
 *
 */
class SchoolGoodsFinishListener implements View.OnClickListener {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsFinishListener(SchoolGoodsListActivity act) {
		activity = act;
	}
	
	@Override
    public void onClick(final View v) {
        activity.finish();
    }
}
