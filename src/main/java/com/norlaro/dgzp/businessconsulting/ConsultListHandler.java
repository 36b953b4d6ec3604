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
        // Message 0 arrives after lawyers has been refilled. Each time it calls setLoading(true)
        // and sets a new LawyerAdapter over the current list.
        switch(message.what) {
            case 0:
                this.activity.setLoading(true);
                LawyerAdapter adapter = new LawyerAdapter(this.activity, this.activity, this.activity.lawyers);
                this.activity.listView.setAdapter(adapter);
            default:
        }
    }
}
