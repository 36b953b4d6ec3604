/*
 * Parses an office-detail response into a LawOfficeEntity and keeps its first org as the
 * LawOffice's officeDetail. It then posts message 0 to the office handler, which fills the screen.
 * This listener checks a result field rather than success, and it also requires a non-empty Orgs
 * array. When that check fails, progress is hidden here. A JSON or charset error is only printed,
 * so in that case progress stays visible.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.LawOfficeEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class LawOfficeDetailListener implements Response.Listener {

    LawOfficeDetailListener (LawOffice lawOffice) {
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
            String isSuccess = jsonObject.optString("result");
            // Only the first org is shown, so a success without one is handled as a failure.
            if(isSuccess.equals("true") && jsonObject.optJSONArray("Orgs") != null && jsonObject.optJSONArray("Orgs").length() > 0){
                // officeEntity keeps the whole parsed response, while officeDetail points at its
                // first org, which LawOfficeHandler reads.
                office.officeEntity = JsonParser.parseEntity(jsonObject.toString(), LawOfficeEntity.class);
                office.officeDetail = office.officeEntity.Orgs.get(0);

                Message m = new Message();
                m.what = 0;
                office.handler.sendMessage(m);
            } else {
                // Hides progress when the server reports failure or no office; on success the
                // handler hides it.
                office.setProgressVisible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    final LawOffice office;
}
