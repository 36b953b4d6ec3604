/*
 * Volley success callback for SearchActivity: when result reads as true it parses the response
 * into SearchGoodsEntity, copies cmdts into a new goodsList and sends message 0 so SearchHandler
 * attaches resultAdapter; otherwise it shows a short no-data toast.
 */
package com.norlaro.dgzp.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.entity.SearchGoodsEntity;
import com.norlaro.dgzp.entity.SearchGoodsEntity.Goods;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject> {

    final SearchActivity activity;

    SearchResponseListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.d("TAG", jsonObject.toString());
        // optString gives an empty string when result is missing, so a missing flag falls into the
        // no-data branch.
        if (jsonObject.optString("result").equals("true")) {
            activity.setLoading(true);
            // A fresh list each time, so earlier results are replaced rather than added to.
            activity.goodsList = new ArrayList<Goods>();
            activity.searchResult = JsonParser.parseEntity(jsonObject.toString(),
                    SearchGoodsEntity.class);
            activity.goodsList.addAll(activity.searchResult.cmdts);
            Message msg = new Message();
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } else {
            Toast.makeText(activity, "无相关资料", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the loading state is switched after a no-data response too.
        activity.setLoading(true);
    }
}
