/*
 * Volley success handler for the reservation request that shows a success toast when the result
 * field is true and a no-data toast otherwise; the screen stays open either way.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class ReservationSuccessListener implements Response.Listener<JSONObject> {
	
	final ReservationActivity activity;
	
	ReservationSuccessListener(ReservationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Log.d("TAG", response.toString());
		// optString gives an empty string for a missing result, which counts as failure; a JSON
		// boolean true converts to the text true.
		if (response.optString("result").equals("true")) {
			Toast.makeText(activity, "成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity, "无相关资料", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
