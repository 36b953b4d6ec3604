/*
 * Volley error handler for the reservation request that logs the error and shows a short
 * network-error toast; the form stays open for another try.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReservationErrorListener implements Response.ErrorListener {
	
	final ReservationActivity activity;
	
	ReservationErrorListener(ReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, "网络出错，请重试！", Toast.LENGTH_SHORT).show();
	}

}
