/*
 * Volley success callback for the teacher list. When the JSON's result is "true", it saves the
 * response text in the school DAO under a URL built from activity.orgId. It then rebuilds
 * activity.teachers from the parsed lecturers and sends message 0 to activity.handler. Otherwise
 * it shows a no-data toast. Either way, it ends by calling setLoadingState(true).
 */
package com.norlaro.dgzp.training;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolTeacherEntity;
import com.norlaro.dgzp.entity.Teacher;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class SchoolTeachersResponseListener implements Response.Listener<JSONObject>{
	
	final SchoolTeachersListActivity activity;

	SchoolTeachersResponseListener(SchoolTeachersListActivity activity) {
		this.activity = activity;
	}
	
	public void handleTeachers(JSONObject response){
		Log.d("TAG",response.toString());
		// optString returns "" when result is absent, so a missing field takes the no-data branch.
		if(response.optString("result").equals("true"))
		{
			if (!response.equals(ZhihuApplication.getSchoolDao().getContent("http://www.trainingorg.example/Lecturer/list?orguid="+activity.orgId)))
			{
				ZhihuApplication.getSchoolDao().save(6, "http://www.trainingorg.example/Lecturer/list?orguid="+activity.orgId, response.toString());
			}
			activity.teachers = new ArrayList<Teacher>();
			activity.teacherEntity = JsonParser.parseEntity(response.toString(), SchoolTeacherEntity.class);
			// A missing lecturers array leaves an empty list, as on the cache path.
			if (activity.teacherEntity.lecturers != null)
				activity.teachers.addAll(activity.teacherEntity.lecturers);

			
			// 使用Handler通知UI
			Message msg = new Message();
			msg.what = 0;
			// 给handler发送消息
			activity.handler.sendMessage(msg);		} else
		{
			Toast.makeText(activity, "无相关资料", 3000).show();
		}
		// Runs on both branches, after the handler message or the toast.
		activity.setLoadingState(true);

	}

	@Override
	public void onResponse(JSONObject response) {
		handleTeachers(response);
	}

}
