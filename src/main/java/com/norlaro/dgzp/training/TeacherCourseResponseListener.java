/*
 * Volley success callback for one teacher's courses. On result "true", it saves the response text
 * in the school DAO under a URL built from activity.teacherUid and rebuilds activity.courses. It
 * fills the header views from the lecturer (name, sex and birth year, education, title, photo) and
 * the course count, then sends message 0 to activity.handler. Otherwise it shows a no-data toast
 * and finishes the activity.
 */
package com.norlaro.dgzp.training;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.TeacherCourseEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class TeacherCourseResponseListener implements Response.Listener<JSONObject>{
	
	final TeacherCourseListActivity activity;

	TeacherCourseResponseListener(TeacherCourseListActivity activity) {
		this.activity = activity;
	}
	
	public void handleCourses(JSONObject response){
		
		Log.d("TAG",response.toString());
		// A missing result field reads as "", so it falls into the no-data branch.
		if(response.optString("result").equals("true"))
		{
			if (!response.equals(ZhihuApplication.getSchoolDao().getContent("http://www.training.example/Lecturer/Courses?uid="+activity.teacherUid)))
			{
				ZhihuApplication.getSchoolDao().save(6, "http://www.training.example/Lecturer/Courses?uid="+activity.teacherUid, response.toString());
			}
			activity.courses = new ArrayList<TeacherCourseEntity.Course>();
			activity.courseEntity = JsonParser.parseEntity(response.toString(), TeacherCourseEntity.class);
			// Expects lecturer in the response. A missing cmdts array leaves an empty course list,
			// as on the cache path.
			if (activity.courseEntity.cmdts != null)
				activity.courses.addAll(activity.courseEntity.cmdts);

			activity.nameView.setText(activity.courseEntity.lecturer.name);
			activity.descriptionView.setText("("+activity.courseEntity.lecturer.sex+
	        		",  "+activity.courseEntity.lecturer.born+"生)");
			activity.educationView.setText(activity.courseEntity.lecturer.xl);
			activity.titleView.setText(activity.courseEntity.lecturer.zc);
			// With count 3, the text reads "相关课程共3个".
			activity.courseCountView.setText("相关课程共"+activity.courseEntity.count+"个");
			
			// activity.imageLoader must already be set when this callback runs.
			activity.thumbnail.setImageUrl(activity.courseEntity.lecturer.photo, activity.imageLoader);
			
			// 使用Handler通知UI
			Message msg = new Message();
			msg.what = 0;
			// 给handler发送消息
			activity.handler.sendMessage(msg);	
			
		} else
		{
			Toast.makeText(activity, "无相关资料", 3000).show();
			// Finishing here closes the course screen whenever the server does not report result
			// "true".
			activity.finish();
		}
		

	}
	
	@Override
	public void onResponse(JSONObject response) {
		handleCourses(response);
	}

}
