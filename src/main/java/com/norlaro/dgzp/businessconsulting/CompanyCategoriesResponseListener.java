/*
 * Caches the consulting category list: a response whose success field is "true" is stored whole,
 * as raw text, in preferences under CONSULT_CATEGORIES. Other responses and parse failures leave
 * the cached value unchanged and touch no UI.
 */
package com.norlaro.dgzp.businessconsulting;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyCategoriesResponseListener implements com.android.volley.Response.Listener{
    final Company activity;

    CompanyCategoriesResponseListener(Company activity) {
        this.activity = activity;
    }

    public void handleResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(body);
            if(json.optString("success").equals("true")) {
                // The unparsed body is stored, so readers of this key must parse it again as JSON.
                PrefUtil.putString(this.activity, "CONSULT_CATEGORIES", body);
            }

        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((NetworkResponse) response);
    }
}
