/*
 * Click handler for a back button: it finishes the teacher list activity given to its constructor.
 */
package com.norlaro.dgzp.training;

import android.view.View;

/**
 * 关闭教师列表Activity
 *
 */
class SchoolTeachersFinishListener implements View.OnClickListener {
	
	final SchoolTeachersListActivity activity;
	SchoolTeachersFinishListener(SchoolTeachersListActivity act) {
		activity = act;
	}
	
	@Override
    public void onClick(final View v) {
        activity.finish();
    }
}
