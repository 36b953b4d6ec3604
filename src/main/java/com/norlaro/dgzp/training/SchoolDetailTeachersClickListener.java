/*
 * Opens the teachers list screen for the school shown in SchoolDetail when its Teachers button is
 * clicked, passing the school's UID as the "orgUid" extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;

class SchoolDetailTeachersClickListener implements View.OnClickListener {
	/** Called when the user clicks the Teachers button */
	
    final SchoolDetail schoolDetail;

    SchoolDetailTeachersClickListener(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }
	@Override
	public void onClick(View view) {
		// Does nothing until a school with a non-null UID has been loaded into currentSchool.
		if (schoolDetail.currentSchool != null && schoolDetail.currentSchool.UID != null) {
			Intent intent = new Intent(schoolDetail, SchoolTeachersListActivity.class);
			intent.putExtra("orgUid", schoolDetail.currentSchool.UID);
			schoolDetail.startActivity(intent);
		}
	}
}
