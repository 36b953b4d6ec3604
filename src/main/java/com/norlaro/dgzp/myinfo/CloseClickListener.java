package com.norlaro.dgzp.myinfo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MyOrderListActivity activity;

    CloseClickListener(MyOrderListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
       activity.finish();
    }
};
