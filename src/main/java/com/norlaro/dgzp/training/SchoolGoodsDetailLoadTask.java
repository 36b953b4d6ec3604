/*
 * Reads the cached goods JSON for the key in arg0[0] on the worker thread. On the main thread it
 * then parses the JSON, stores it on the activity, shows it, and sends handler message 0. A cache
 * miss returns null and leaves the screen as it was.
 */
package com.norlaro.dgzp.training;

import android.os.Message;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

class SchoolGoodsDetailLoadTask extends BaseAsyncTask<String, Void, String> {
    final SchoolGoodsDetailActivity activity;

    SchoolGoodsDetailLoadTask(SchoolGoodsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	protected String doInBackground(String... arg0) {
		return ZhihuApplication.getSchoolDao().getContent(arg0[0]);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// Parsing runs here on the main thread, not in doInBackground.
			activity.goodsEntity = JsonParser.parseEntity(result, SchoolGoodsDetailEntity.class);
			activity.showGoods(activity.goodsEntity);
			// The message is sent after showGoods, so the handler sees goodsEntity already set.
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
	}

}
