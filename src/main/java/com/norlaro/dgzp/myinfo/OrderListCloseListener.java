/*
 * Closes the order list screen on any click of the view it is attached to.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class OrderListCloseListener implements View.OnClickListener {

    final MyOrderListActivity activity;

    OrderListCloseListener(MyOrderListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
       activity.finish();
    }
};
