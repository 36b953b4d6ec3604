/*
 * Background task that reads cached JSON for the given URL key from the app's DAO. On the UI
 * thread it parses the JSON into the list's services and posts message 0 to the list's handler so
 * the list redraws.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.LawyerServiceEntity;
import com.norlaro.dgzp.entity.LawyerServiceEntity.Service;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

class LawyerServiceLoadTask extends BaseAsyncTask<String, Void, String> {
	
	final LawyerServiceList list;
	
	LawyerServiceLoadTask(LawyerServiceList list) {
		this.list = list;
	}

	@Override
	protected String doInBackground(String... params) {

		return ZhihuApplication.getSchoolDao().getContent(params[0]);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null cache result leaves the current services untouched.
		if (result != null) {
			// A fresh list replaces the old one, so repeated loads do not duplicate rows.
			list.services = new ArrayList<Service>();
			
			list.serviceEntity = JsonParser.parseEntity(result, LawyerServiceEntity.class);
			
			list.services.addAll(list.serviceEntity.data);

			Message message = new Message();
			message.what = 0;
			list.handler.sendMessage(message);
		}
	}

}
