/*
 * Handles one page of the adviser list. The listener is created with the page number it requested;
 * a successful response updates pageCount, parses the body into a LawyerListEntity, appends its
 * data to the activity's lawyers list and posts message 0 so ConsultListHandler creates or
 * refreshes the adapter. A response whose success is not "true" shows a no-data toast.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ConsultListResponseListener implements com.android.volley.Response.Listener {
    final ConsultListActivity activity;
    /**
     * Page number as a string; "1" marks the first page and resets the list.
     */
    private final String page;

    ConsultListResponseListener(ConsultListActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    public void handleResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(body);
            String success = json.optString("success");
            json.optString("pagecount");
            if (success.equals("true")) {
                String count = json.optString("count");
                String pageSize = json.optString("pagesize");
                int countValue = Integer.parseInt(count);
                int pageSizeValue = Integer.parseInt(pageSize);
                // Total pages from count and pagesize with integer division, e.g. count 25 and
                // pagesize 10 give 25/10+1 = 3; ConsultListScrollListener stops requesting pages
                // past this value.
                this.activity.pageCount = countValue / pageSizeValue + 1;
                LawyerListEntity entity = JsonParser.parseEntity(json.toString(), LawyerListEntity.class);
                // A null list or page "1" starts a fresh list and adapter, so a refresh does not
                // keep rows from earlier pages.
                if (this.activity.lawyers == null || this.page.equals("1")) {
                    this.activity.lawyers = new ArrayList();
                    this.activity.adapter = null;
                }
                // Pages are appended in the order their responses arrive, after any rows already
                // held.
                activity.lawyers.addAll(entity.data);
                // what = 0 tells ConsultListHandler to show the updated list.
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
            } else {
                Toast.makeText(this.activity, "无相关资料", 3000).show();
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Runs after the try, so setLoading(true) is called even when parsing fails.
        activity.setLoading(true);
    }


    @Override
    public void onResponse(Object response) {
        handleResponse((NetworkResponse) response);
    }
}
