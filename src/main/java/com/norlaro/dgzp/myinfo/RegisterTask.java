/*
 * Submits the registration fields on a background thread. If the response text contains "true" it
 * closes the registration screen and opens login; otherwise it pulls one field error from the
 * Errors object and posts it to the UI thread as a toast. Failures are printed, and the task
 * returns "ok" on every path.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class RegisterTask extends AsyncTask {
	ArrayList<NameValuePair> params;
	final RegistrationActivity activity;

	RegisterTask(RegistrationActivity activity, ArrayList<NameValuePair> params) {
		this.activity = activity;
		this.params = params;
	}

	protected String register(Object... obj) {
		try {
			String result = activity.sendRequest(
					"https://www.service.example/m/Account/Register", params);

			// A substring test, so "true" anywhere in the body counts as success.
			if (result.contains("true")) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.finish();
				activity.startActivity(intent);
			} else {

				JSONObject json = new JSONObject(result);
				JSONObject jsonObj = json.getJSONObject("Errors");
				// Reset first; each later non-empty field error overwrites the earlier one, so the
				// last in this order wins, e.g. errors on both Mobile and LoginName leave the
				// LoginName message.
				activity.errorMessage = "";
				
				// 手机号
				String fieldError = jsonObj.optString("Mobile");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 身份证
				fieldError = jsonObj.optString("IDCode");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 姓名
				fieldError = jsonObj.optString("Name");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				
				// 确认密码
				fieldError = jsonObj.optString("ConfirmPsw");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				

				// 密码
				fieldError = jsonObj.optString("Password");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 用户名
				fieldError = jsonObj.optString("LoginName");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				
				
				activity.runOnUiThread(new RegisterErrorRunnable(this));

				return "ok";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "ok";
	}

	@Override
	protected Object doInBackground(Object... params) {
		return register(params);
	}


}
