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

			if (result.contains("true")) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.finish();
				activity.startActivity(intent);
			} else {

				JSONObject json = new JSONObject(result);
				JSONObject jsonObj = json.getJSONObject("Errors");
				activity.errorMessage = "";
				
				// 手机号
				String sOfficalTel = jsonObj.optString("Mobile");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 身份证
				sOfficalTel = jsonObj.optString("IDCode");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 姓名
				sOfficalTel = jsonObj.optString("Name");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				
				// 确认密码
				sOfficalTel = jsonObj.optString("ConfirmPsw");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				

				// 密码
				sOfficalTel = jsonObj.optString("Password");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 用户名
				sOfficalTel = jsonObj.optString("LoginName");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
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
