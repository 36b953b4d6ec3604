/*
 * Handles a failed advert request for the Company screen: logs the error with its stack trace,
 * shows a network-error toast and hides the progress indicator.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

class CompanyAdsErrorListener implements com.android.volley.Response.ErrorListener {
    final Company activity;

    CompanyAdsErrorListener(Company activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
        // Hiding progress here matches the success path, so a failed load does not leave the
        // indicator showing.
        this.activity.setProgressVisible(false);
    }
}
