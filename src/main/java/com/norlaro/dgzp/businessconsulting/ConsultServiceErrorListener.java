/*
 * Handles a failed service list request: logs the error, shows a network-error toast and calls
 * setLoading(true), as the success path does, leaving services and the adapter unchanged.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

class ConsultServiceErrorListener implements com.android.volley.Response.ErrorListener {

    final ConsultServiceList activity;

    ConsultServiceErrorListener(ConsultServiceList activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        Toast.makeText(this.activity, "网络出错，请重试！", 1000).show();
        this.activity.setLoading(true);
    }
}
