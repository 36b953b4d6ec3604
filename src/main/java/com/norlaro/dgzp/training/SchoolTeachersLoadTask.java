/*
 * Loads the teacher list from the school DAO cache. doInBackground reads cached text for the URL
 * in params[0]. onPostExecute parses it into activity.teacherEntity and activity.teachers, then
 * sends message 0 to activity.handler.
 */
package com.norlaro.dgzp.training;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolTeacherEntity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

class SchoolTeachersLoadTask extends BaseAsyncTask<String, Void, String> {
	
	final SchoolTeachersListActivity activity;

	SchoolTeachersLoadTask(SchoolTeachersListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return ZhihuApplication.getSchoolDao().getContent(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// A null result leaves the activity's fields untouched and sends no message.
		if (result != null){
			// A fresh list replaces teachers, so repeated loads do not pile up entries. Missing
			// lecturers leaves it empty but non-null.
			activity.teachers = new ArrayList<Teacher>();
			activity.teacherEntity = JsonParser.parseEntity(result, SchoolTeacherEntity.class);
			if(activity.teacherEntity.lecturers != null)
			{
				activity.teachers.addAll(activity.teacherEntity.lecturers);			
			}

			// 使用Handler通知UI
			Message msg = new Message();
			msg.what = 0;
			// 给handler发送消息
			activity.handler.sendMessage(msg);
		}
	}

}
