package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

class ConsultListHandler extends Handler {

    final ConsultListActivity activity;

    ConsultListHandler(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Message 0 arrives after lawyers has been refilled. Each time it calls setLoading(true);
        // the first page sets a LawyerAdapter over the list, later pages only refresh it.
        switch(message.what) {
            case 0:
                this.activity.setLoading(true);
                if (this.activity.adapter == null) {
                    this.activity.adapter = new LawyerAdapter(this.activity, this.activity, this.activity.lawyers);
                    this.activity.listView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }
            default:
        }
    }
}
