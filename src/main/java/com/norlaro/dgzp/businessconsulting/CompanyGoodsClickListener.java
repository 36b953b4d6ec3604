/*
 * Opens SchoolGoodsListActivity for the current organisation, passing schoolEntity's UID under
 * "orgUid", the same extra key the consult listener uses.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.view.View;

import com.norlaro.dgzp.training.SchoolGoodsListActivity;

class CompanyGoodsClickListener implements View.OnClickListener {
    final Company activity;

    CompanyGoodsClickListener(Company activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a UID from a successful detail response the click is ignored.
        if (this.activity.schoolEntity.UID != null) {
            Intent intent = new Intent(this.activity, SchoolGoodsListActivity.class);
            intent.putExtra("orgUid", this.activity.schoolEntity.UID);
            this.activity.startActivity(intent);
        }
    }
}
