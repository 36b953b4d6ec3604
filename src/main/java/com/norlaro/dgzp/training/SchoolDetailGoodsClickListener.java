/*
 * Opens the goods list screen for the school shown in SchoolDetail when its Goods button is
 * clicked, passing the school's UID as the "orgUid" extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;

class SchoolDetailGoodsClickListener implements View.OnClickListener {
	/** Called when the user clicks the Goods button */
	
    final SchoolDetail schoolDetail;

    SchoolDetailGoodsClickListener(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }
	@Override
	public void onClick(View view) {
		// Clicks before a school with a UID has been loaded do nothing.
		if (schoolDetail.currentSchool != null && schoolDetail.currentSchool.UID != null) {
			Intent intent = new Intent(schoolDetail, SchoolGoodsListActivity.class);
			intent.putExtra("orgUid", schoolDetail.currentSchool.UID);
			schoolDetail.startActivity(intent);
		}
	}
}
