/*
 * Opens ButieKind for a tapped row of ButieList, passing that row entity's SelfID as the "ID"
 * extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlaro.dgzp.entity.ButieListEntity;

class ButieListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ButieList activity;

	ButieListItemClickListener(ButieList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButieListEntity.ButieEntity entity = null;
		// A null butieList or a null entry leaves entity null, so no activity starts.
		if(activity.butieList != null)
			entity = activity.butieList.get(position);
		
		if(entity != null)
		{
			Intent intent = new Intent();
			intent.putExtra("ID",entity.SelfID);
			intent.setClass(activity, ButieKind.class);
            activity.startActivity(intent);	
		}

	}

}
