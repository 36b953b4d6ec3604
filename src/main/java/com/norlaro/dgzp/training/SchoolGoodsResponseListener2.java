package com.norlaro.dgzp.training;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import org.json.JSONObject;

class SchoolGoodsResponseListener2 implements Response.Listener<JSONObject> {
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsResponseListener2(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(JSONObject response) {
		Log.d("TAG", response.toString());
		if (response.optString("result").equals("true")) {
			String jsonCache = ZhihuApplication.getSchoolDao().getContent("http://www.trainingorg.example/Commodity/Detail?id=" + activity.goodsId);
			if (!response.equals(jsonCache)) {
				ZhihuApplication.getSchoolDao().save(6, "http://www.trainingorg.example/Commodity/Detail?id=" + activity.goodsId, response.toString());
			}
			
			activity.goodsEntity = (SchoolGoodsDetailEntity)JsonParser.parseEntity(response.toString(), SchoolGoodsDetailEntity.class);
			activity.showGoods(activity.goodsEntity);
			
			if (SchoolGoodsDetailActivity.appSettings != null)
				SchoolGoodsDetailActivity.appSettings.onResult(response.toString());
			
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
