/*
 * Volley success callback that fills DiscussList's categories. When "result" is "true", it caches
 * the raw response in preferences under "DISCUSS_MOD". It turns each "cates" entry into a
 * DiscussModEntity with ID, Name and CateID and appends it to list.discussMods, then calls
 * showCategories.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.norlaro.dgzp.entity.DiscussModListEntity.DiscussModEntity;
import com.norlaro.dgzp.util.PrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiscussModResponseListener implements Listener<JSONObject> {
	final DiscussList list;

	DiscussModResponseListener(DiscussList list) {
		this.list = list;
	}

	void handleCategories(JSONObject response) {
		// retrieves the categories
		Log.d("TAG", response.toString());
		if (response.optString("result").equals("true")) {
			// Save the categories to the shared preferences
			PrefUtil.putString(list, "DISCUSS_MOD", response.toString());
			JSONArray jsonCates = null;
			try {
				jsonCates = response.getJSONArray("cates");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			for (int i = 0; i < jsonCates.length(); i++) {
				JSONObject cateObj = null;
				try {
					cateObj = jsonCates.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				DiscussModEntity cate = new DiscussModEntity();
				cate.ID = cateObj.optString("ID");
				cate.Name = cateObj.optString("Name");
				cate.CateID = cateObj.optString("CateID");
				// Entries are appended rather than replacing earlier ones, so a second response
				// adds the same categories again.
				list.discussMods.add(cate);
			}
			list.showCategories();

		} else {
			// On a result that is not "true", nothing is cached and showCategories is not called.
			Log.e("TAG", "result = false");
			return;
		}

	}

	@Override
	public void onResponse(JSONObject response) {
		handleCategories(response);

	}

}
