/*
 * Volley success callback that logs the response and, when result reads as true, saves the whole
 * JSON text under DISCUSS_MOD through PrefUtil; otherwise it only logs a failure line.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response;
import com.norlaro.dgzp.util.PrefUtil;

import org.json.JSONObject;

class StartResponseListener implements Response.Listener<JSONObject> {

    final StartActivity activity;

    StartResponseListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.d("TAG", jsonObject.toString());
        // Only a positive result writes, so a failed response leaves any earlier saved value in
        // place.
        if (jsonObject.optString("result").equals("true")) {
            PrefUtil.putString(StartActivity.appContext, "DISCUSS_MOD", jsonObject.toString());
        } else {
            Log.e("TAG", "result = false");
        }
    }
}
