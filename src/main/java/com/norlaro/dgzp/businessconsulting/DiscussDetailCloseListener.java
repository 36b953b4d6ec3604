/*
 * Click handler that closes the ConsultDiscussDetail screen it was built with by calling finish on
 * it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class DiscussDetailCloseListener implements View.OnClickListener {
    final ConsultDiscussDetail activity;

    DiscussDetailCloseListener(ConsultDiscussDetail ca){
        this.activity = ca;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
