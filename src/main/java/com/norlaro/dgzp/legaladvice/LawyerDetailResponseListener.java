/*
 * Fills the LawyerDetailActivity's views from a lawyer-detail JSON object, reading the values from
 * its data member and only when success is "true". It also stores the mobile number in the
 * activity's phoneNumber field, besides showing it. Each field is read with optString, so a
 * missing key raises no error.
 */
package com.norlaro.dgzp.legaladvice;

import android.util.Log;

import com.android.volley.Response;
import com.norlaro.dgzp.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LawyerDetailResponseListener implements Response.Listener {

    LawyerDetailResponseListener (LawyerDetailActivity lawyerDetailActivity) {
        activity = lawyerDetailActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers JSONObject responses; any other type throws
        // ClassCastException here.
        showDetail((JSONObject) response);
    }


    public void showDetail (JSONObject json) {

        Log.d("TAG",json.toString());
        String isSuccess = json.optString("success");

        // data stays null when the data member is missing or is not an object, and the exception
        // is only printed.
        JSONObject data = null;
        try {
            data = json.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(isSuccess.equals("true")){
            String name = data.optString("name");
            activity.nameView.setText(name);

            String item = data.optString("sex");
            activity.sexView.setText(item);

            item = data.optString("address");
            activity.professionalTitleView.setText(item);

            item = data.optString("born");
            activity.bornView.setText(item);

            item = data.optString("xl");
            activity.professionalTitleView.setText(item);

            item = data.optString("email");
            activity.emailView.setText(item);

            String intro = data.optString("intro");
            // A blank intro is replaced with a fixed placeholder text, so the intro view never
            // shows an empty string.
            intro = StringUtils.isBlank(intro) ? "暂无介绍信息" : intro;
            activity.introduceView.setText(intro);

            activity.phoneNumber = data.optString("mobile");
            activity.mobileView.setText(activity.phoneNumber);

            item = data.optString("phone");
            activity.phoneView.setText(item);

            activity.setLoadingState(true);

            item = data.optString("svccontent");
            activity.serviceContentView.setText(item);
        }
    }

    final LawyerDetailActivity activity;
}
