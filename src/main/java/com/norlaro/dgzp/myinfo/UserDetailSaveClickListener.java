/*
 * Handles the back and save buttons of the user-detail screen. Save requires a nickname, a sex
 * choice, a birthday and an employment status, toasting for the first one missing; it then turns
 * the form into name-value pairs, where radio groups become child indexes and district fields
 * become stored codes, and runs SaveUserInfoTask to post them.
 */
package com.norlaro.dgzp.myinfo;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UserDetailSaveClickListener implements View.OnClickListener {
	final UserDetailActivity activity;

	UserDetailSaveClickListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.Registration_back) {
			activity.finish();
		}

		if (id == R.id.Registration_OK) {
			Log.i("bbbbb", activity.nicknameInput.getText().toString());
			// Checks run in the order nickname, sex, birthday, employment status, and only the
			// first failure is reported.
			if (activity.nicknameInput.getText().toString().equals("")) {// 判断是否昵称为空
				Toast.makeText(activity, "请输入昵称", Toast.LENGTH_LONG).show();
			} else {

				// 未选中元素
				if (activity.sexGroup.getCheckedRadioButtonId() == -1) {
					Toast.makeText(activity, "请选择性别", Toast.LENGTH_LONG).show();
				} else {
					if (activity.birthdayInput.getText().toString().equals("")) {// 判断是否生日为空
						Toast.makeText(activity, "请选择生日日期", Toast.LENGTH_LONG)
								.show();
					} else {
						if (activity.employStatusInput.getText().toString()
								.equals("")) {
							Toast.makeText(activity, "请选择从业状况",
									Toast.LENGTH_LONG).show();
						} else {

							try {
								ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

								nameValuePairs.add(new BasicNameValuePair(
										"NickName", activity.nicknameInput
												.getText().toString()));

								// 返回被选中项的id
								int id_Radio = activity.sexGroup
										.getCheckedRadioButtonId();
								// 根据ID获取RadioButton的实例
								View rb = activity.sexGroup.findViewById(id_Radio);
								// 获取选中项的索引
								int index = activity.sexGroup.indexOfChild(rb);
								// Sex comes from the checked button's position among the group's
								// children: index 0 sends M, index 1 sends F, and any other index
								// sends no Sex pair.
								if (index == 0) {
									nameValuePairs.add(new BasicNameValuePair(
											"Sex", "M"));
								} else if (index == 1) {
									nameValuePairs.add(new BasicNameValuePair(
											"Sex", "F"));
								}

								nameValuePairs.add(new BasicNameValuePair(
										"Born",
										activity.birthdayInput.getText()
												.toString()));

								// Education and EmployStatus send the stored codes, not the shown
								// text, so they rely on the pickers having set those fields.
								nameValuePairs.add(new BasicNameValuePair(
										"Education", activity.educationCode));

								// 手机号
								if (!activity.mobileInput.getText().toString()
										.equals("")) {
									// Optional contact fields are added only when non-empty, so
									// blank ones are left out of the request.
									nameValuePairs.add(new BasicNameValuePair(
											"Mobile", activity.mobileInput
													.getText().toString()));
								}

								// 微信
								if (!activity.wechatInput.getText().toString()
										.equals("")) {
									nameValuePairs.add(new BasicNameValuePair(
											"WeiXin", activity.wechatInput
													.getText().toString()));
								}

								// qq
								if (!activity.qqInput.getText().toString()
										.equals("")) {
									nameValuePairs.add(new BasicNameValuePair(
											"QQ", activity.qqInput.getText()
													.toString()));
								}

								// 户口性质
								if (activity.hukouTypeGroup
										.getCheckedRadioButtonId() != -1) {

									// 返回被选中项的id
									int id_Radio2 = activity.hukouTypeGroup
											.getCheckedRadioButtonId();
									// 根据ID获取RadioButton的实例
									View rb2 = activity.hukouTypeGroup
											.findViewById(id_Radio2);
									// 获取选中项的索引
									int index2 = activity.hukouTypeGroup
											.indexOfChild(rb2);

									// HuKouType is sent as the checked child's index in text, e.g.
									// the second button gives "1"; with nothing checked the pair
									// is left out.
									nameValuePairs
											.add(new BasicNameValuePair(
													"HuKouType", index2 + ""));
								}

								// 户口类别
								if (activity.hukouClassGroup
										.getCheckedRadioButtonId() != -1) {

									// 返回被选中项的id
									int id_Radio3 = activity.hukouClassGroup
											.getCheckedRadioButtonId();
									// 根据ID获取RadioButton的实例
									View rb3 = activity.hukouClassGroup
											.findViewById(id_Radio3);
									// 获取选中项的索引
									int index3 = activity.hukouClassGroup
											.indexOfChild(rb3);

									// Same index encoding as HuKouType, applied to the
									// classification group.
									nameValuePairs
											.add(new BasicNameValuePair(
													"HuKouClassify", index3 + ""));
								}

								// 户口地址
								if (!activity.hukouDistrictInput.getText()
										.toString().equals("")) {
									// The input text only decides whether to send; the value sent
									// is hukouDistrictCode as text, so the two must be kept in
									// step by whatever sets them.
									nameValuePairs
											.add(new BasicNameValuePair(
													"HuKouDistrict",
													activity.hukouDistrictCode
															+ ""));
								}
								
								// 详细户口地址
								if (!activity.hukouAddressInput.getText()
										.toString().equals("")) {
									nameValuePairs.add(new BasicNameValuePair(
											"HuKouAddress", activity.hukouAddressInput
													.getText().toString()));
								}
								
								// 居住地址
								if (!activity.liveDistrictInput.getText()
										.toString().equals("")) {
									// Same pattern as the household district: the text gates the
									// pair and liveDistrictCode supplies the value.
									nameValuePairs
											.add(new BasicNameValuePair(
													"LiveDistrict",
													activity.liveDistrictCode
															+ ""));
								}
								// 居住地址
								if (!activity.liveAddressInput.getText()
										.toString().equals("")) {
									nameValuePairs.add(new BasicNameValuePair(
											"LiveAddress", activity.liveAddressInput.getText().toString()));
								}

								// 从业状况
								nameValuePairs.add(new BasicNameValuePair(
										"EmployStatus",
										activity.employStatusCode));

								// Posting happens on a background thread; this method returns
								// before the server answers.
								SaveUserInfoTask task = new SaveUserInfoTask(
										activity, nameValuePairs);
								task.execute(new String[] { "ok" });
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				}
			}
		}
	}

}
