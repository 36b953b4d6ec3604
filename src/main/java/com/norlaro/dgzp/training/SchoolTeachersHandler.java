/*
 * Handler for the teacher list: message 0 sets the loading state and attaches the activity's
 * teacher adapter to its list view. Other codes are ignored.
 */
package com.norlaro.dgzp.training;

import android.os.Handler;
import android.os.Message;

/**
 * 用于绘制教师列表内容
 *
 */
class SchoolTeachersHandler extends Handler {

    final SchoolTeachersListActivity activity;
    SchoolTeachersHandler(SchoolTeachersListActivity listActivity) {
        activity = listActivity;
    }
	
	@Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
            	activity.setLoadingState(true);
            	activity.listView.setAdapter(activity.teacherAdapter);
                break;
        }
    }
}
