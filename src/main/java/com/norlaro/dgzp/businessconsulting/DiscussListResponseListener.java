/*
 * Parses one page of the consultation discussion list from a raw Volley NetworkResponse into
 * ConsultDiscussList. The body is decoded with the charset named in the headers. On success, the
 * page's entries are appended to activity.discussions, the server's pagecount and page replace the
 * activity's paging numbers, and message 0 goes to activity.handler, which installs or refreshes
 * the adapter. setLoading(true) runs for every response.
 */
package com.norlaro.dgzp.businessconsulting;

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

class DiscussListResponseListener implements Response.Listener {
    final ConsultDiscussList activity;
    private final String page;

    DiscussListResponseListener(ConsultDiscussList ca, String p){
        this.activity = ca;
        this.page = p;
    }

    public void parseListResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(json);
            String success = object.optString("success");
            if (success.equals("true")) {
                OrgDiscussEntity discuss = JsonParser.parseEntity(object.toString(), OrgDiscussEntity.class);
                // Page "0" starts a fresh list and adapter; any other page appends to the existing
                // one.
                if (activity.discussions == null || page.equals("0")) {
                    activity.discussions = new ArrayList<>();
                    activity.adapter = null;
                }
                // The scroll listener raises currentPage before it requests a page; these server
                // values overwrite it, so the next scroll counts from the page that actually came
                // back.
                activity.pageCount = discuss.pagecount;
                activity.currentPage = discuss.page;
                activity.discussions.addAll(discuss.data);
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
            }else {
                Toast.makeText(activity, "无相关资料", 3000).show();
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Also reached after a failed or unparsable response, in which case no message is sent and
        // the list stays as it was.
        activity.setLoading(true);
    }

    @Override
    public void onResponse(Object o) {
        parseListResponse((NetworkResponse)o);
    }
}
