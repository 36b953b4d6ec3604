/*
 * Sends the edited profile fields on a background thread. A response containing "true" closes the
 * detail screen; otherwise the Errors object is scanned for per-field messages, one is stored on
 * the activity, and SaveErrorRunnable shows it on the UI thread. Network or JSON failures are only
 * printed, and the method returns "ok" on every path.
 */
package com.norlaro.dgzp.myinfo;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class SaveUserInfoTask extends AsyncTask {
	ArrayList<NameValuePair> params;
	final UserDetailActivity activity;

	SaveUserInfoTask(UserDetailActivity activity, ArrayList<NameValuePair> params) {
		this.activity = activity;
		this.params = params;
	}

	/**
	 * The obj arguments are ignored; the pairs given to the constructor are what is posted.
	 */
	protected String saveUserInfo(Object... obj) {
		try {
			String result = activity.sendRequest(
					"https://www.service.example/m/Account/ChangeInfo", params);

			// A plain substring test, so "true" anywhere in the body counts as success.
			if (result.contains("true")) {
				activity.finish();
			} else {

				JSONObject json = new JSONObject(result);
				// getJSONObject throws when Errors is absent, so such a body shows no toast and
				// only prints the exception.
				JSONObject jsonObj = json.getJSONObject("Errors");
				// Reset first so a message from an earlier save is not shown again.
				activity.errorMessage = "";
				// 用户名
				String fieldError = jsonObj.optString("LoginName");
				// optString yields an empty string for a missing key, so absent fields are
				// skipped.
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 密码
				fieldError = jsonObj.optString("Password");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 确认密码
				fieldError = jsonObj.optString("ConfirmPsw");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 姓名
				fieldError = jsonObj.optString("Name");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 性别
				fieldError = jsonObj.optString("Sex");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 生日
				fieldError = jsonObj.optString("Born");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 证件类型
				fieldError = jsonObj.optString("IDType");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 证件号码
				fieldError = jsonObj.optString("IDCode");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 学历
				fieldError = jsonObj.optString("Education");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 电子邮箱
				fieldError = jsonObj.optString("Email");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 手机
				fieldError = jsonObj.optString("Mobile");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 电话
				fieldError = jsonObj.optString("Phone");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 微信号
				fieldError = jsonObj.optString("WeiXin");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// QQ号
				fieldError = jsonObj.optString("QQ");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 户口类别
				fieldError = jsonObj.optString("HuKouClassify");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}
				// 户口性质
				fieldError = jsonObj.optString("HuKouType");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 户口所在地区
				fieldError = jsonObj.optString("HuKouDistrict");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 户口所在地区详细地址
				fieldError = jsonObj.optString("HuKouAddress");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 居住地区
				fieldError = jsonObj.optString("LiveDistrict");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 现居住地区详细地址
				fieldError = jsonObj.optString("LiveAddress");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 从业状况
				fieldError = jsonObj.optString("EmployStatus");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 密保问题
				fieldError = jsonObj.optString("Question");
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// 密保答案
				fieldError = jsonObj.optString("Answer");
				// Answer is checked last, so its message beats every other field's.
				if (!fieldError.equals("")) {

					activity.errorMessage = fieldError;
				}

				// A toast must be shown from the UI thread, so it is posted rather than shown from
				// this background method.
				activity.runOnUiThread(new SaveErrorRunnable(this));

				return "ok";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "ok";
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveUserInfo(params);
	}
}
