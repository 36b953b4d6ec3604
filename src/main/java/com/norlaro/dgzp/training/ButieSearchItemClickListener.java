/*
 * Handles taps on ButieSearch results. It reads the subsidy SelfID from the tapped result and
 * starts a ButieKindRequest for that ID on the shared BaseAsyncTask pool. It then opens
 * ButieDetail with the same ID.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlaro.dgzp.entity.ButieSearchEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.ButieKindRequest;

class ButieSearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final ButieSearch activity;

	ButieSearchItemClickListener(ButieSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButieSearchEntity.ResultEntity entity = null;
		if(activity.results != null)
			entity = activity.results.get(position);
		
		if(entity != null)
		{
			Intent intent = new Intent();
			// entity.Subsidy must be non-null, or the tap throws here.
			String ID = entity.Subsidy.SelfID;
			intent.putExtra("ID",ID);
            ButieKindRequest butieKindRequest = new ButieKindRequest(activity);
            butieKindRequest.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, new String[]{ID});
            try {
				// Blocks the UI thread for 100 ms after the request is queued and before
				// ButieDetail starts.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			intent.setClass(activity, ButieDetail.class);
            activity.startActivity(intent);	
		}

	}

}
