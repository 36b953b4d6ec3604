/*
 * Click handler that opens ConsultAddDiscuss from the discussion list, passing the list's orgUid
 * as the "orgUid" extra and starting it for a result with request code 1.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.view.View;

class AddDiscussClickListener implements View.OnClickListener {
    final ConsultDiscussList activity;

    AddDiscussClickListener(ConsultDiscussList ca){
        this.activity = ca;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ConsultAddDiscuss.class);
        intent.putExtra("orgUid", activity.orgUid);
        activity.startActivityForResult(intent, 1);
    }
}
