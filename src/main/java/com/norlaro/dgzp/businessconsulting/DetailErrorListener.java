/*
 * Volley error handler for the consultant detail request: it logs the error, calls
 * setLoading(true) on the activity as the success path does, and shows a toast asking the user to
 * retry.
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailErrorListener implements Response.ErrorListener {
    final ConsultDetailActivity activity;

    DetailErrorListener(ConsultDetailActivity ca){
        this.activity = ca;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        activity.setLoading(true);
        Toast.makeText(activity, "网络出错，请重试！", 1000).show();
    }
}
