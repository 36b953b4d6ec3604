package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class LawyerListHandler extends Handler {
    LawyerListHandler (LawyerListActivity lawyerListActivity) {
        activity = lawyerListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 builds a new adapter over the current lawyers list, so each loaded page is shown
        // by rebinding the whole list.
        switch (msg.what) {
            case 0:
                activity.setContentVisible(true);
                LawyerListAdapter adapter = new LawyerListAdapter(activity, activity, activity.lawyers);
                activity.listView.setAdapter(adapter);
                break;

            default:
                break;
        }
    }

    final LawyerListActivity activity;
}
