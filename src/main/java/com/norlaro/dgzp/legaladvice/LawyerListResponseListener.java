/*
 * Parses a raw lawyer-list page into a LawyerListEntity, stores the page count and merges the
 * lawyers into the activity's list. It then posts message 0 so LawyerListHandler binds or
 * refreshes the adapter. The page string given at construction decides whether the list starts
 * over or grows. Content is made visible at the end on every path, including parse failures and
 * unsuccessful responses.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LawyerListResponseListener implements Response.Listener {

    LawyerListResponseListener (LawyerListActivity lawyerListActivity, String page) {
        activity = lawyerListActivity;
        this.page = page;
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
            // On success, pagecount must be an integer string, because Integer.parseInt runs on
            // it. It sets the upper bound on the pageIndex that LawyerListScrollListener requests.
            String pageCount = jsonObject.optString("pagecount");

            if(isSuccess.equals("true")){
                activity.pageCount = Integer.parseInt(pageCount);
                LawyerListEntity entity = JsonParser.parseEntity(jsonObject.toString(), LawyerListEntity.class);

                // Here page "1" starts a fresh list; any other page appends.
                if(activity.lawyers == null || page.equals("1")){
                    activity.lawyers = new ArrayList<LawyerListEntity.Lawyer>();
                }
                activity.lawyers.addAll(entity.data);

                Message m = new Message();
                m.what = 0;
                activity.handler.sendMessage(m);

            } else {
                // An unsuccessful response shows a toast and leaves both lawyers and pageCount
                // unchanged.
                Toast.makeText(
                        activity,
                        "无相关资料",
                        3000).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        activity.setContentVisible(true);
    }

    private final String page;
    final LawyerListActivity activity;
}
