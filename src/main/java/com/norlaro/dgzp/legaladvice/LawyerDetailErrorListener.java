/*
 * On a failed lawyer-detail request, logs the error, calls setLoadingState(true) on the
 * LawyerDetailActivity and shows a network-error toast. LawyerDetailResponseListener makes the
 * same setLoadingState(true) call after a successful load.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LawyerDetailErrorListener implements Response.ErrorListener {

    LawyerDetailErrorListener (LawyerDetailActivity lawyerDetailActivity) {
        activity = lawyerDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", error.getMessage(), error);
        activity.setLoadingState(true);
        Toast.makeText(
                activity,
                "网络出错，请重试！",
                1000).show();
    }

    final LawyerDetailActivity activity;
}
