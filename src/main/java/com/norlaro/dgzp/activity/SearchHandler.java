/*
 * Handler for SearchActivity: message 0, which SearchResponseListener sends after a successful
 * search, calls setLoading(true) and sets resultAdapter on listView so the new goodsList shows;
 * other codes are ignored.
 */
package com.norlaro.dgzp.activity;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {

    final SearchActivity activity;

    SearchHandler(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.setLoading(true);
            activity.listView.setAdapter(activity.resultAdapter);
            break;
        default:
            break;
        }
    }
}
