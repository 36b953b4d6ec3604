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

	protected String saveUserInfo(Object... obj) {
		try {
			String result = activity.sendRequest(
					"https://www.service.example/m/Account/ChangeInfo", params);

			if (result.contains("true")) {
				activity.finish();
			} else {

				JSONObject json = new JSONObject(result);
				JSONObject jsonObj = json.getJSONObject("Errors");
				activity.errorMessage = "";
				// 用户名
				String sOfficalTel = jsonObj.optString("LoginName");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 密码
				sOfficalTel = jsonObj.optString("Password");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 确认密码
				sOfficalTel = jsonObj.optString("ConfirmPsw");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 姓名
				sOfficalTel = jsonObj.optString("Name");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 性别
				sOfficalTel = jsonObj.optString("Sex");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 生日
				sOfficalTel = jsonObj.optString("Born");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 证件类型
				sOfficalTel = jsonObj.optString("IDType");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 证件号码
				sOfficalTel = jsonObj.optString("IDCode");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 学历
				sOfficalTel = jsonObj.optString("Education");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 电子邮箱
				sOfficalTel = jsonObj.optString("Email");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 手机
				sOfficalTel = jsonObj.optString("Mobile");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 电话
				sOfficalTel = jsonObj.optString("Phone");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 微信号
				sOfficalTel = jsonObj.optString("WeiXin");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// QQ号
				sOfficalTel = jsonObj.optString("QQ");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 户口类别
				sOfficalTel = jsonObj.optString("HuKouClassify");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}
				// 户口性质
				sOfficalTel = jsonObj.optString("HuKouType");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 户口所在地区
				sOfficalTel = jsonObj.optString("HuKouDistrict");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 户口所在地区详细地址
				sOfficalTel = jsonObj.optString("HuKouAddress");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 居住地区
				sOfficalTel = jsonObj.optString("LiveDistrict");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 现居住地区详细地址
				sOfficalTel = jsonObj.optString("LiveAddress");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 从业状况
				sOfficalTel = jsonObj.optString("EmployStatus");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 密保问题
				sOfficalTel = jsonObj.optString("Question");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

				// 密保答案
				sOfficalTel = jsonObj.optString("Answer");
				if (!sOfficalTel.equals("")) {

					activity.errorMessage = sOfficalTel;
				}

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
