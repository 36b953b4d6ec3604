/*
 * Handles one page of replies for the discussion detail screen. The body is decoded with the
 * charset named in the response headers; on success it is parsed into an OrgDiscussDetailEntity
 * whose post fields and paging counters are stored on the host, its replies are appended to
 * host.replies, and message 0 is sent to host.handler for display. The pageIndex given per request
 * decides whether the list starts over.
 */
package com.norlaro.dgzp.legaladvice;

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

class ReplyResponseListener implements Response.Listener {
    final LawDiscussDetail host;
    private final String pageIndex;


    ReplyResponseListener(LawDiscussDetail lawDiscussDetail, String pageIndex)
    {
        host = lawDiscussDetail;
        this.pageIndex = pageIndex;
    }

    public void handleReplyResponse(NetworkResponse response)
    {
        try
        {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonobject = new JSONObject(jsonString);
            // optString returns an empty string for a missing key, so such a response takes the
            // failure branch.
            if(jsonobject.optString("success").equals("true"))
            {
                OrgDiscussDetailEntity detail = JsonParser.parseEntity(jsonobject.toString(), OrgDiscussDetailEntity.class);
                // Page "0", or no list yet, starts a fresh list and drops the adapter so
                // DiscussDetailHandler builds a new one; any other page, such as "2", appends to
                // the existing list.
                if(host.replies == null || pageIndex.equals("0")) {
                    host.replies = new ArrayList();
                    host.replyAdapter = null;
                }
                host.pendingName = detail.data.name;
                host.pendingTitle = detail.data.title;
                host.pendingContent = detail.data.content;
                host.pendingTime = detail.data.time;
                // Server values overwrite the paging counters that ReplyScrollListener compares.
                host.pageCount = detail.pagecount;
                host.pageNum = detail.page;
                if(detail.replys != null)
                    host.replies.addAll(detail.replys);
                Message message = new Message();
                message.what = 0;
                // The views are updated by the handler, which reads the pending fields set above.
                host.handler.sendMessage(message);
            } else
            {
                Toast.makeText(host, "\u65E0\u76F8\u5173\u8D44\u6599", 3000).show();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        // Runs after success, failure and both caught exceptions alike.
        host.showContent(true);
    }

    @Override
    public void onResponse(Object response)
    {
        handleReplyResponse((NetworkResponse)response);
    }
}
