/*
 * Fills the ConsultDetailActivity's text views from a Volley JSON response. onResponse casts the
 * response to JSONObject and passes it to bindDetail, which reads the success flag and the data
 * object. When success is the string true, each non-blank field is copied into its view; otherwise
 * a short toast says no related data was found. Both branches call setLoading(true).
 */
package com.norlaro.dgzp.businessconsulting;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResponseListener implements Response.Listener {
    final ConsultDetailActivity activity;

    DetailResponseListener(ConsultDetailActivity ca){
        this.activity = ca;
    }

    public void bindDetail(JSONObject result){
        Log.d("TAG", result.toString());
        String success = result.optString("success");
        JSONObject data = null;
        try {
            data = result.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString returns an empty string for a missing key, so a response without a success
        // field takes the else branch.
        if (success.equals("true")) {
            String name = data.optString("name");
            // A blank field leaves the view's current text in place instead of clearing it.
            if (!StringUtils.isBlank(name)) activity.nameView.setText(name);

            String sex = data.optString("sex");
            if (!StringUtils.isBlank(sex)) activity.sexView.setText(sex);

            String born = data.optString("born");
            if (!StringUtils.isBlank(born)) activity.bornView.setText(born);

            String xl = data.optString("xl");
            if (!StringUtils.isBlank(xl)) activity.titleView.setText(xl);

            String email = data.optString("email");
            if (!StringUtils.isBlank(email)) activity.emailView.setText(email);

            String intro = data.optString("intro");
            // Intro is written in every case: a blank value is replaced by a fixed text saying no
            // introduction is available.
            if (StringUtils.isBlank(intro)) intro = "暂无介绍信息";
            activity.introduceView.setText(intro);

            // The mobile field is both stored in activity.phone and shown in mobileView; the
            // assignment happens even when it is blank, replacing any earlier value.
            activity.phone = data.optString("mobile");
            if (!StringUtils.isBlank(activity.phone)) activity.mobileView.setText(activity.phone);

            // Unlike mobile, the phone field is only shown, never stored on the activity.
            String phone = data.optString("phone");
            if (!StringUtils.isBlank(phone)) activity.phoneView.setText(phone);

            activity.setLoading(true);

            String serviceContent = data.optString("svccontent");
            if (!StringUtils.isBlank(serviceContent)) activity.serviceContentView.setText(serviceContent);
        } else {
            activity.setLoading(true);
            // Reached when success is anything but true; the toast text means no related data.
            Toast.makeText(activity, "无相关资料", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object o) {
        bindDetail((JSONObject)o);
    }
}
