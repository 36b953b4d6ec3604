/*
 * Click handler that closes the ConsultDetailActivity it was built with by calling finish on it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
    final ConsultDetailActivity activity;

    DetailCloseListener(ConsultDetailActivity ca){
        this.activity = ca;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
