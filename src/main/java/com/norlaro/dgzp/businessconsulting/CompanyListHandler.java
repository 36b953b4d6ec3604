/*
 * Reacts only to message 0: it makes the list visible, resets lastScrollEnd to 0 and shows
 * trainList; any other message code is ignored.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

class CompanyListHandler extends Handler {
    final CompanyListActivity activity;

    CompanyListHandler(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.setListVisible(true);
                this.activity.lastScrollEnd = 0;
                this.activity.showTrains(this.activity.trainList);
            default:
        }
    }
}
