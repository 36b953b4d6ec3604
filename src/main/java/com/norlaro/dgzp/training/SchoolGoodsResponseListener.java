/*
 * Volley success callback for the goods request. When the JSON's result field is the string true,
 * it first saves the response to the school cache, keyed by the goods list URL for activity.orgId,
 * unless it equals the cached entry. It then replaces activity.goods with the parsed cmdts entries
 * and posts message 0 to the activity's handler. Any other result shows a no-goods toast. The
 * loading state is set in both cases.
 */
package com.norlaro.dgzp.training;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsEntity;
import com.norlaro.dgzp.entity.SchoolGoodsEntity.Goods;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 网络请求响应监听
 *
 */
class SchoolGoodsResponseListener implements Response.Listener {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsResponseListener(SchoolGoodsListActivity act) {
		activity = act;
	}
	@Override
	public void onResponse(Object response) {
		// The cast expects the request to deliver a JSONObject, as a JsonObjectRequest does.
		handleResponse((JSONObject)response);
		
	}
		
    public void handleResponse(final JSONObject response) {
        Log.d("TAG", response.toString());

		//判断结果
		if(response.optString("result").equals("true")){
			//判断原数据是否有改变
			String orgData = ZhihuApplication.getSchoolDao()
					.getContent("http://www.trainingorg.example/Commodity/list?orguid=" + activity.orgId);
			if (!response.equals(orgData)) {
				//保存到缓存
				ZhihuApplication.getSchoolDao().save(6,
						"http://www.trainingorg.example/Commodity/list?orguid=" + activity.orgId, response.toString());
			}

			// 更新数据
			activity.goods = new ArrayList<Goods>();
			activity.goodsEntity = JsonParser.parseEntity(
					response.toString(), SchoolGoodsEntity.class);
			activity.goods.addAll(activity.goodsEntity.cmdts);

			//通知handle绘制内容
			Message message = new Message();
			message.what = 0;
			activity.handler.sendMessage(message);
		}else{
			Toast.makeText(activity, "无相关商品", 3000).show();
		}

		// This runs after either branch, so the loading state is updated even when no goods come
		// back.
		activity.setLoadingState(true);
    }
}
