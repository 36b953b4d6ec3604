/*
 * Click handler for a back button: it finishes the school list activity given to its constructor.
 */
package com.norlaro.dgzp.training;

import android.view.View;

/**
 * 关闭学校列表Activity
 *
 */
class SchoolListFinishListener implements View.OnClickListener {
    final SchoolListActivity activity;
    SchoolListFinishListener(SchoolListActivity act) {
        activity = act;
    }
	
	@Override
    public void onClick(final View v) {
        activity.finish();
    }
}
