/*
 * Parses the organisation detail response for the Company screen. On success the "Org" object
 * becomes schoolEntity, which the consult and goods click listeners read for its UID, and message
 * 0 is posted to the activity's handler; otherwise a no-data toast is shown. The progress
 * indicator is hidden in both cases.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyDetailResponseListener implements com.android.volley.Response.Listener {
    final Company activity;

    CompanyDetailResponseListener(Company activity) {
        this.activity = activity;
    }

    public void handleResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(body);
            // This endpoint reports success in a "result" field, not in "success" as the other
            // Company responses do.
            if (json.optString("result").equals("true")) {
                this.activity.schoolEntity = JsonParser.parseEntity(json.optString("Org"), SchoolDetailEntity.SchoolEntity.class);
                Message message = new Message();
                message.what = 0;
                // schoolEntity is assigned before the message is sent, so the handler sees the new
                // entity.
                this.activity.handler.sendMessage(message);
            } else {
                Toast.makeText(this.activity, "无相关资料", 1000).show();
            }

            this.activity.setProgressVisible(false);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((NetworkResponse) response);
    }
}
