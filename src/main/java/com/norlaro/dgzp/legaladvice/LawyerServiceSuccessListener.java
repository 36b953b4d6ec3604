/*
 * Volley success handler for the lawyer service list. A true success flag stores the response in
 * the DAO cache under the service URL, replaces the list's services with the parsed data and posts
 * message 0 to its handler. Any other flag shows a no-items toast. The content is revealed in both
 * cases.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.LawyerServiceEntity;
import com.norlaro.dgzp.entity.LawyerServiceEntity.Service;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class LawyerServiceSuccessListener implements Response.Listener<JSONObject> {
	
	final LawyerServiceList list;
	
	LawyerServiceSuccessListener(LawyerServiceList list) {
		this.list = list;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("TAG", response.toString());
		if (response.optString("success").equals("true")) {
			if (!response.equals(ZhihuApplication.getSchoolDao().getContent(
					"http://www.app-server.example/m/Law/SvcOfLawyer?id=" + list.lawyerId))) {
				ZhihuApplication.getSchoolDao().save(6, "http://www.app-server.example/m/Law/SvcOfLawyer?id=" + list.lawyerId, response.toString());
			}
			
			// Parsed the same way as in LawyerServiceLoadTask, so cached and fresh data fill the
			// list alike.
			list.services = new ArrayList<Service>();
			
			list.serviceEntity = JsonParser.parseEntity(response.toString(), LawyerServiceEntity.class);
			
			list.services.addAll(list.serviceEntity.data);
			Message message = new Message();
			message.what = 0;
			list.handler.sendMessage(message);
		} else {
			Toast.makeText(list, "无相关商品", 3000).show();
		}
		list.setContentVisible(true);
	}

}
