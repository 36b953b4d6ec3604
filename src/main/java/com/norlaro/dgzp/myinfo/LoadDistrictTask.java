/*
 * Fetches the top-level district list from the server, parses each JSON array element into a
 * TopAddressEntity, and opens the district picker anchored to the given view with that list. Any
 * network or parse failure is printed and no picker is opened.
 */
package com.norlaro.dgzp.myinfo;

import android.os.AsyncTask;
import android.view.View;

import com.norlaro.dgzp.entity.TopAddressEntity;
import com.norlaro.dgzp.net.ApiClient;
import com.norlaro.dgzp.util.AddressDialogLauncher;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class LoadDistrictTask extends AsyncTask {
	final UserDetailActivity activity;
	View view;

	LoadDistrictTask(UserDetailActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Always returns "ok"; the outcome shows only through the picker, never through the return
	 * value.
	 */
	protected String loadDistricts(Object... params) {
		try {
			String result = ApiClient.getString(activity,
					"http://www.service.example/Ajax/DistrictTop", null);
			// 把返回的数据包装成JSON对象
			JSONArray array = new JSONArray(result);
			List<TopAddressEntity> itemArrays = new ArrayList();

			for (int i = 0; i < array.length(); i++) {
				// Each element is read as a string and parsed on its own, so one bad element ends
				// the loop and skips the picker.
				String jsItem = array.getString(i);

				TopAddressEntity rs = JsonParser.parseEntity(jsItem, TopAddressEntity.class);

				itemArrays.add(rs);
			}
			// 弹出地区选择框
			AddressDialogLauncher
					.create(view, itemArrays, activity.getFragmentManager())
					.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "ok";
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDistricts(params);
	}

}
