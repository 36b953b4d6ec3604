package com.norlaro.dgzp.activity;

import android.os.Handler;
import android.os.Message;

class SearchGoodsHandler extends Handler {

    final SearchGoodsActivity activity;

    SearchGoodsHandler(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    /**
     * Message 0 shows the results and sets resultAdapter as the list adapter; other codes are
     * ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.showResults(true);
            activity.resultList.setAdapter(activity.resultAdapter);
            break;
        default:
            break;
        }
    }
}
