/*
 * Downloads the education options, parses the whole response into one EducationArrayEntity, and
 * opens the education picker bound to the activity's education input field. Any network or parse
 * failure is printed and leaves the picker unopened, and the method returns "ok" on every path, so
 * callers learn nothing from the result.
 */
package com.norlaro.dgzp.myinfo;

import android.os.AsyncTask;

import com.norlaro.dgzp.entity.EducationArrayEntity;
import com.norlaro.dgzp.net.ApiClient;
import com.norlaro.dgzp.util.EducationDialogLauncher;
import com.norlaro.dgzp.util.JsonParser;

class LoadEducationTask extends AsyncTask {
	final UserDetailActivity activity;

	LoadEducationTask(UserDetailActivity activity) {
		this.activity = activity;
	}

	protected String loadEducation(Object... params) {
		try {
			String result = ApiClient.getString(activity,
					"http://www.service.example/Ajax/DictDomain?category=AM", null);

			EducationArrayEntity educationEntity = JsonParser.parseEntity(result,
					EducationArrayEntity.class);

			// 弹出学历选择框
			EducationDialogLauncher
					.create(activity.educationInput, educationEntity,
							activity.getFragmentManager())
					.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "ok";
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadEducation(params);
	}

}
