/*
 * Runnable that shows a long not-found toast on SearchGoodsActivity; Toast needs a thread with a
 * Looper, such as the main one.
 */
package com.norlaro.dgzp.activity;

import android.widget.Toast;

class SearchGoodsNotFoundRunnable implements Runnable {

    final SearchGoodsActivity activity;

    SearchGoodsNotFoundRunnable(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "未找到结果", Toast.LENGTH_LONG).show();
    }

}
