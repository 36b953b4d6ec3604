/*
 * Click handler that closes the ConsultDiscussList screen it was built with by calling finish on
 * it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class DiscussListCloseListener implements View.OnClickListener {
    final ConsultDiscussList activity;

    DiscussListCloseListener(ConsultDiscussList ca){
        this.activity = ca;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
