package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class LawyerServiceListHandler extends Handler {

    LawyerServiceListHandler (LawyerServiceList lawyerServiceList) {
        serviceList = lawyerServiceList;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // adapter is installed as the list adapter once data has arrived; other message
            // codes are ignored.
            case 0:
                serviceList.setContentVisible(true);
                serviceList.listView.setAdapter(serviceList.adapter);

                break;

            default:
                break;
        }
    }

    final LawyerServiceList serviceList;
}
