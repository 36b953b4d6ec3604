/*
 * On a failed lawyer-list request, logs the error, makes the list content visible again and shows
 * a network-error toast. The lawyers already loaded stay in place.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawyerListErrorListener implements Response.ErrorListener {

    LawyerListErrorListener (LawyerListActivity lawyerListActivity) {
        activity = lawyerListActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        activity.setContentVisible(true);
        Toast.makeText(
                activity,
                "网络出错，请重试！",
                1000).show();
    }

    final LawyerListActivity activity;
}
