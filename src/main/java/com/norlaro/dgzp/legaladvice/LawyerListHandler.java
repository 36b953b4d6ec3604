package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class LawyerListHandler extends Handler {
    LawyerListHandler (LawyerListActivity lawyerListActivity) {
        activity = lawyerListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 binds an adapter over the lawyers list on the first page; later pages append to
        // that list and only notify the adapter, so the list keeps its scroll position.
        switch (msg.what) {
            case 0:
                activity.setContentVisible(true);
                if (activity.listView.getAdapter() == null) {
                    activity.listView.setAdapter(new LawyerListAdapter(activity, activity, activity.lawyers));
                } else {
                    ((LawyerListAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    final LawyerListActivity activity;
}
