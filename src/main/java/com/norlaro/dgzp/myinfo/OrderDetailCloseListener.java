/*
 * Closes the order detail screen: any click on the view this listener is attached to finishes the
 * MyOrderDetailActivity it was built with.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class OrderDetailCloseListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    /**
     * Constructor
     * @param activity
     */
    OrderDetailCloseListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
