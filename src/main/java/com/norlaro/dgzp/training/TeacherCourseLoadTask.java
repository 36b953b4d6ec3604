/*
 * Loads a teacher's courses from the school DAO cache. doInBackground reads cached text for the
 * URL in params[0]. onPostExecute parses it into activity.courseEntity and activity.courses, then
 * sends message 0 to activity.handler.
 */
package com.norlaro.dgzp.training;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.TeacherCourseEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

class TeacherCourseLoadTask extends BaseAsyncTask<String, Void, String> {
	
	final TeacherCourseListActivity activity;

	TeacherCourseLoadTask(TeacherCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return ZhihuApplication.getSchoolDao().getContent(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// A null result changes nothing and sends no message.
		if (result != null){
			activity.courses = new ArrayList<TeacherCourseEntity.Course>();
			activity.courseEntity = JsonParser.parseEntity(result, TeacherCourseEntity.class);
			// Missing cmdts leaves courses empty but non-null for the adapter's getCount.
			if(activity.courseEntity.cmdts != null)
			{
				activity.courses.addAll(activity.courseEntity.cmdts);			
			}

			// 使用Handler通知UI
			Message msg = new Message();
			msg.what = 0;
			// 给handler发送消息
			activity.handler.sendMessage(msg);
		}
	}

}
