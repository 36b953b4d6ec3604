/*
 * Handles a failed organisation detail request by logging it and showing a network-error toast;
 * unlike the advert error listener it leaves the progress indicator untouched.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

class CompanyDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final Company activity;

    CompanyDetailErrorListener(Company activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
    }
}
