/*
 * Runnable that shows a long not-found toast on SearchActivity; Toast needs a thread with a
 * Looper, such as the main one.
 */
package com.norlaro.dgzp.activity;

import android.widget.Toast;

class SearchNotFoundRunnable implements Runnable {

    final SearchActivity activity;

    SearchNotFoundRunnable(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "未找到结果", Toast.LENGTH_LONG).show();
    }

}
