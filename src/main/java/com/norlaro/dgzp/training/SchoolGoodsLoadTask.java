/*
 * Reads the cached goods JSON for a key off the main thread. Back on the UI thread, it parses that
 * JSON into a fresh goods list on the activity and posts message 0 to the activity's handler so
 * the list gets drawn. A null cache entry changes nothing.
 */
package com.norlaro.dgzp.training;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsEntity;
import com.norlaro.dgzp.entity.SchoolGoodsEntity.Goods;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

/**
 * 用于离线加载指定缓存内容
 *
 */
class SchoolGoodsLoadTask extends BaseAsyncTask<String, Void, String> {
	
	final SchoolGoodsListActivity activity;
	SchoolGoodsLoadTask(SchoolGoodsListActivity act) {
		activity = act;
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] is the cache key, so the task must be executed with at least one argument.
		return ZhihuApplication.getSchoolDao().getContent(params[0]);
	}

	@Override
	protected void onPostExecute(final String result) {
		super.onPostExecute(result);

		if (result != null) {
			// A new list replaces the old one instead of appending to it, so the shown goods come
			// only from this result.
			activity.goods = new ArrayList<Goods>();
			activity.goodsEntity = JsonParser.parseEntity(result, SchoolGoodsEntity.class);
			activity.goods.addAll(activity.goodsEntity.cmdts);

			//通知handle绘制内容
			Message message = new Message();
			message.what = 0;
			activity.handler.sendMessage(message);
		}
	}
}
