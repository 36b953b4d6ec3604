/*
 * Sends a password change form on a background thread and reacts to the JSON reply. The reply's
 * "result" field decides whether ChangePwActivity is closed, and its "msg" field is shown through
 * ToastRunnable, which reads this task's message field. On any exception a fixed failure text is
 * shown instead, and the activity's progress dialog is dismissed in every case.
 */
package com.norlaro.dgzp.myinfo;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class ChangePasswordTask extends
		AsyncTask<Object, String, String> {
	final ChangePwActivity activity;
	ArrayList<NameValuePair> params;
	/**
	 * Set from the server reply or the failure text; ToastRunnable is given this task so it can
	 * read this value.
	 */
	String message = null;
	ChangePasswordTask(ChangePwActivity activity, ArrayList params){
		this.activity = activity;
		this.params = params;
	}
	/**
	 * The result is always "ok" and carries nothing; the real outcome reaches the user only
	 * through the toast and through finishing the activity.
	 */
	protected String changePassword(Object... args){
		try {
			JSONObject changePasswordJsonObject = activity.postRequest("https://www.service.example/m/Account/ChangePsw", params);						
			String result = null;
			if (changePasswordJsonObject.has("result")) {
				result = changePasswordJsonObject.getString("result");				
			}
			
			if (changePasswordJsonObject.has("msg")) {
				message = changePasswordJsonObject.getString("msg");
			}

			// Only the exact string "true" counts as success; a missing "result" key leaves result
			// null and the activity stays open.
			if ("true".equals(result)) {
				activity.finish();
			}
			
			//display message
			if(message!=null){
				activity.runOnUiThread(new ToastRunnable(this));
			}														
		} catch (Exception e) {
			e.printStackTrace();
			message = "修改失败";
			activity.runOnUiThread(new ToastRunnable(this));
		}
		
		activity.progressDialog.dismiss();
		return "ok";		
	}
	
	@Override
	protected String doInBackground(Object... args) {
		return changePassword(args);
	}	
}
