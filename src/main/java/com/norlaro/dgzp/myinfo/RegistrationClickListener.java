/*
 * Handles the registration screen's back and submit buttons. Submit checks the required fields one
 * at a time, toasting for the first empty one or for mismatched passwords, then packs the form
 * into name-value pairs, saves the user name to preferences and starts a RegisterTask.
 */
package com.norlaro.dgzp.myinfo;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RegistrationClickListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.Registration_back) {
			activity.finish();
		}
		
		if (id == R.id.Registration_OK) {
			Log.i("bbbbb", activity.usernameInput.getText().toString());
			// Checks run in the order user name, password, repeat password, real name, then
			// equality; only the first failing rule is reported.
			if (activity.usernameInput.getText().toString().equals("")) {// 判断是否用户名为空
				Toast.makeText(activity, "请输入用户名", Toast.LENGTH_LONG).show();
			} else {
				if (activity.passwordInput.getText().toString().equals("")) {// 判断是否密码为空
					Toast.makeText(activity, "请输入密码", Toast.LENGTH_LONG).show();
				} else {
					if (activity.password2Input.getText().toString().equals("")) {// 判断是否重复密码为空
						Toast.makeText(activity, "请重复输入密码", Toast.LENGTH_LONG).show();
					}
					else{
						if (activity.realNameInput.getText().toString().equals("")) {
							Toast.makeText(activity, "请输入姓名", Toast.LENGTH_LONG).show();
						}
						else{
							// Compared only once all four required fields are filled, so an empty
							// repeat field gets its own message rather than the mismatch one.
							if(!activity.passwordInput.getText().toString().equals(activity.password2Input.getText().toString()))
							{
								Toast.makeText(activity, "两次输入密码不相同", Toast.LENGTH_LONG).show();
								return;
							}
							try {
								ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

								nameValuePairs.add(new BasicNameValuePair(
										"LoginName", activity.usernameInput.getText()
												.toString()));

								nameValuePairs.add(new BasicNameValuePair(
										"Password", activity.passwordInput.getText()
												.toString()));
								
								nameValuePairs.add(new BasicNameValuePair(
										"ConfirmPsw", activity.password2Input.getText()
												.toString()));
								
								nameValuePairs.add(new BasicNameValuePair(
										"Name", activity.realNameInput.getText()
												.toString()));

								// The ID number is always sent, even when empty, while Mobile is
								// added only when filled in.
								nameValuePairs.add(new BasicNameValuePair("IDCode",
										activity.idNoInput.getText().toString()));
								if(!activity.mobileInput.getText().toString().equals(""))
								{
									nameValuePairs.add(new BasicNameValuePair("Mobile",
											activity.mobileInput.getText().toString()));
								}

								// Stored before the request runs, so the name is kept even if
								// registration then fails.
								PrefUtil.putString(activity,"username",activity.usernameInput.getText()
										.toString());
								RegisterTask task = new RegisterTask(activity,nameValuePairs);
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
