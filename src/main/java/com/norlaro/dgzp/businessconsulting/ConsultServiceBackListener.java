/*
 * Click listener that finishes ConsultServiceList, closing the service list and returning to the
 * screen that opened it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class ConsultServiceBackListener implements View.OnClickListener {

    final ConsultServiceList activity;

    ConsultServiceBackListener(ConsultServiceList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
