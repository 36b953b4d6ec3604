/*
 * Opens ButieDetail for a tapped row of the ButieKind list, passing that row entity's SelfID as
 * the "ID" extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlaro.dgzp.entity.ButieKindEntity;

class ButieKindItemClickListener implements AdapterView.OnItemClickListener{
	
	final ButieKind activity;

	ButieKindItemClickListener(ButieKind activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButieKindEntity.KindEntity.ContentEntity entity = null;
		// If contents is null, or holds null at this position, the tap does nothing.
		if(activity.contents != null)
			entity = activity.contents.get(position);
		
		if(entity != null)
		{
			Intent intent = new Intent();
			intent.putExtra("ID", entity.SelfID);
			intent.setClass(activity, ButieDetail.class);
			activity.startActivity(intent);	
		}
	}

}
