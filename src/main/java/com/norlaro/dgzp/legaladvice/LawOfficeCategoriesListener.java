/*
 * Stores the raw JSON of a categories response in preferences under LAW_CATEGORIES, but only when
 * the response's success field is "true". The body is decoded with the charset from the response
 * headers. A JSON or charset error is printed, nothing is stored, and no other state on the
 * LawOffice screen changes.
 */
package com.norlaro.dgzp.legaladvice;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.util.PrefUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class LawOfficeCategoriesListener implements Response.Listener {

    LawOfficeCategoriesListener (LawOffice lawOffice) {
        office = lawOffice;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((NetworkResponse) response);
    }

    public void parseResponse(NetworkResponse response) {

        try {
            String jsonString = new String (response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject  = new JSONObject(jsonString);
            String isSuccess = jsonObject.optString("success");
            if(isSuccess.equals("true")){
                // The whole decoded string is saved, not a parsed entity, so later readers must
                // parse it again.
                PrefUtil.putString(office, "LAW_CATEGORIES", jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    final LawOffice office;
}
