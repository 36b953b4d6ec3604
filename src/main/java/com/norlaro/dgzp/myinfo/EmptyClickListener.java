/*
 * Click listener whose handler does nothing; it keeps a reference to the detail activity but never
 * uses it.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final MyOrderDetailActivity detailActivity;

    EmptyClickListener(MyOrderDetailActivity myOrderDetailActivity) {
    	detailActivity = myOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
    	//doing nothing
    }
};
