package com.norlaro.dgzp.myinfo;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

    final MyOrderDetailActivity detailActivity;

    CancelOrderClickListener(MyOrderDetailActivity myOrderDetailActivity) {
    	detailActivity = myOrderDetailActivity;
    }

    @Override
    public void onClick(View v) {
    	detailActivity.postOrderAction("http://www.service.example/m/Order/Cancel?uid="+detailActivity.uid);
    }
};
