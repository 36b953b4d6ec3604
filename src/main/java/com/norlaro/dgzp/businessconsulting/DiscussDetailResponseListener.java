/*
 * Parses one page of a discussion's detail from a raw Volley NetworkResponse and stores it on
 * ConsultDiscussDetail. The body is decoded with the charset from the response headers. When
 * success is true, the discussion's name, title, content, time and paging numbers are copied over
 * and the replies are appended to activity.replies. No views are touched here: a message 0 is sent
 * to activity.handler, which binds them. setLoading(true) runs after every response.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.OrgDiscussDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class DiscussDetailResponseListener implements Response.Listener {
    final ConsultDiscussDetail activity;
    private final String page;

    DiscussDetailResponseListener(ConsultDiscussDetail ca, String p){
        this.activity = ca;
        this.page = p;
    }

    public void parseDetailResponse(NetworkResponse response) {
        try {
            // parseCharset uses Volley's default when Content-Type names no charset; an unknown
            // charset name throws UnsupportedEncodingException, which is caught below.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(json);
            String success = object.optString("success");
            if (success.equals("true")) {
                OrgDiscussDetailEntity detail = JsonParser.parseEntity(object.toString(), OrgDiscussDetailEntity.class);
                // Page "0" starts a fresh reply list and adapter; any other page appends to the
                // existing one.
                if (activity.replies == null || page.equals("0")) {
                    activity.replies = new ArrayList<>();
                    activity.replyAdapter = null;
                }
                activity.name = detail.data.name;
                activity.title = detail.data.title;
                activity.content = detail.data.content;
                activity.time = detail.data.time;
                // The server's values replace the paging state the scroll listener compares.
                activity.pageCount = detail.pagecount;
                activity.currentPage = detail.page;
                // A null replys list leaves the replies unchanged, but the message is still sent,
                // so the header fields are redrawn.
                if (detail.replys != null) activity.replies.addAll(detail.replys);
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
            }else {
                Toast.makeText(activity, "无相关资料", 3000).show();
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is outside the try, so a parse failure also ends loading, although no message
        // reaches the handler in that case.
        activity.setLoading(true);

    }

    @Override
    public void onResponse(Object o) {
        parseDetailResponse((NetworkResponse)o);
    }
}
