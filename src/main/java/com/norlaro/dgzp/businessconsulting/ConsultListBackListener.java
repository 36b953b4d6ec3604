/*
 * Click listener that finishes ConsultListActivity, closing the adviser list and returning to the
 * screen that opened it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class ConsultListBackListener implements View.OnClickListener {

    final ConsultListActivity activity;

    ConsultListBackListener(ConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
