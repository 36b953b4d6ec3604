package com.norlaro.dgzp.training;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.entity.SchoolListEntity.TrainEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 读取缓存的学校列表并显示
 */
class SchoolListTask extends BaseAsyncTask<String, Void, SchoolListEntity> {
	
	final SchoolListActivity activity;
	SchoolListTask(SchoolListActivity act) {
		activity = act;
	}

	@Override
	protected SchoolListEntity doInBackground(final String... params) {
		// params[0] is the cache key. Nothing is fetched from the network.
		return ZhihuApplication.getSchoolDao().getTrain(params[0]);
	}

	@Override
	protected void onPostExecute(final SchoolListEntity list) {
		super.onPostExecute(list);
		
		// A null or empty cached list, or one that comes after the network load has shown the
		// list, leaves the current adapter in place.
		if (list != null && !CollectionUtils.isEmpty(list.Orgs) && activity.listView.getAdapter() == null) {
			// 更新数据
			activity.orgs = new ArrayList<TrainEntity>();
			activity.orgs.addAll(list.Orgs);
			// The adapter keeps this list instance, so later appends to activity.orgs reach it
			// while the field is not reassigned.
			SchoolListAdapter adapter = new SchoolListAdapter(activity,
					activity, activity.orgs, R.layout.school_item);			
			activity.listView.setAdapter(adapter);
		}
	}
}
