/*
 * Opens a cancel request for the order shown in the owning detail activity by passing the cancel
 * endpoint, with that activity's uid appended, to its postOrderAction.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final MyOrderDetailActivity detailActivity;

    CancelOrderClickListener(MyOrderDetailActivity myOrderDetailActivity) {
    	detailActivity = myOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
    	detailActivity.postOrderAction("https://www.service.example/m/Order/Cancel?uid="+detailActivity.uid);
    }
};
