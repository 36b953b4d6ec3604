/*
 * Handles the JSON reply for a goods detail screen. On a "true" result it checks and saves the
 * reply in the school DAO under a key built from goodsId, then parses it into the activity's
 * goodsEntity and shows it. It also passes the raw text to the static result callback and posts
 * message 0; any other result shows a toast and closes the activity.
 */
package com.norlaro.dgzp.training;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import org.json.JSONObject;

class SchoolGoodsDetailResponseListener implements Response.Listener<JSONObject> {
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsDetailResponseListener(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(JSONObject response) {
		Log.d("TAG", response.toString());
		// optString returns an empty string when "result" is missing, so such a reply takes the
		// failure branch.
		if (response.optString("result").equals("true")) {
			String jsonCache = ZhihuApplication.getSchoolDao().getContent("http://www.trainingorg.example/Commodity/Detail?id=" + activity.goodsId);
			if (!response.equals(jsonCache)) {
				ZhihuApplication.getSchoolDao().save(6, "http://www.trainingorg.example/Commodity/Detail?id=" + activity.goodsId, response.toString());
			}
			
			activity.goodsEntity = JsonParser.parseEntity(response.toString(), SchoolGoodsDetailEntity.class);
			activity.showGoods(activity.goodsEntity);
			
			if (SchoolGoodsDetailActivity.resultCallback != null)
				SchoolGoodsDetailActivity.resultCallback.onResult(response.toString());
			
			// The message is posted, not handled inline, so its handling runs on the handler's
			// looper after this callback returns.
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		} else {
			//无供需信息
			Toast.makeText(activity, "无相关资料", 3000).show();
			activity.finish();
		}
	}
}
