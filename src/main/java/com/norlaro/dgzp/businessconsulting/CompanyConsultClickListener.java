/*
 * Opens ConsultListActivity for the current organisation, passing schoolEntity's UID as the
 * "orgUid" extra.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.view.View;

class CompanyConsultClickListener implements View.OnClickListener {
    final Company activity;

    CompanyConsultClickListener(Company activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until schoolEntity holds a UID, which CompanyDetailResponseListener
        // sets after a successful detail response.
        if (this.activity.schoolEntity.UID != null) {
            Intent intent = new Intent(this.activity, ConsultListActivity.class);
            intent.putExtra("orgUid", this.activity.schoolEntity.UID);
            this.activity.startActivity(intent);
        }
    }
}
