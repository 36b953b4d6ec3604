/*
 * Parses a raw discussion-list response into an OrgDiscussEntity and merges its records into
 * LawDiscussList's discussions. It then posts message 0 to that screen's handler so the UI updates
 * on the handler's thread. The body is decoded with the charset named in the response headers. The
 * start value given at construction decides whether the page replaces the list or extends it. On
 * every outcome, including a parse failure, the content is shown again at the end.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.OrgDiscussEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LawDiscussResponseListener implements Response.Listener {

    LawDiscussResponseListener (LawDiscussList lawDiscussList, String start) {
        discussList = lawDiscussList;
        this.start = start;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers NetworkResponse objects; any other type throws
        // ClassCastException here.
        parseResponse((NetworkResponse) response);
    }

    public void parseResponse(NetworkResponse response) {

        try {
            String jsonString = new String (response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject  = new JSONObject(jsonString);
            String isSuccess = jsonObject.optString("success");
            if(isSuccess.equals("true")){
                OrgDiscussEntity e = JsonParser.parseEntity(jsonObject.toString(), OrgDiscussEntity.class);

                // A start of "0" begins a fresh list and adapter; any other start appends to the existing one.
                if(discussList.discussions == null || start.equals("0")){
                    discussList.discussions = new ArrayList<OrgDiscussEntity.OrgDiscuss>();
                    // The adapter is cleared together with the list it was built on.
                    discussList.adapter = null;
                }
                // Paging state comes from the response: pagecount is the last page and page is the
                // page just received, which LawDiscussScrollListener increments before its next
                // request.
                discussList.pageCount = e.pagecount;
                discussList.pageNum = e.page;
                discussList.discussions.addAll(e.data);

                Message m = new Message();
                m.what = 0;
                discussList.handler.sendMessage(m);

            } else {
                // A success value other than "true", including a missing field, shows a toast and
                // keeps the current discussions and paging state.
                Toast.makeText(
                        discussList,
                        "无相关资料",
                        3000).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        discussList.showContent(true);
    }

    private final String start;
    final LawDiscussList discussList;
}
