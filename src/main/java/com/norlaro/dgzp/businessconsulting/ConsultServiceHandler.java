/*
 * Reacts to message 0 from the load task or response listener by calling setLoading(true) and
 * attaching the adapter again, so the list re-reads the freshly replaced services.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

class ConsultServiceHandler extends Handler {

    final ConsultServiceList activity;

    ConsultServiceHandler(ConsultServiceList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                this.activity.setLoading(true);
                this.activity.listView.setAdapter(this.activity.adapter);
        }

    }
}
