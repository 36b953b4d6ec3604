/*
 * Closes the order comment screen by finishing its MyOrderCommentActivity without uploading
 * anything.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;

class OrderCommentCloseListener implements View.OnClickListener {
    final MyOrderCommentActivity activity;

    OrderCommentCloseListener(MyOrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
