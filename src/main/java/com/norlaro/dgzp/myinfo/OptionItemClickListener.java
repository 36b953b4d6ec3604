/*
 * Applies a tapped employment-status option: shows its label, keeps its value as the code to
 * submit and in preferences, records the position, and closes the dialog.
 */
package com.norlaro.dgzp.myinfo;

import android.view.View;
import android.widget.AdapterView;

import com.norlaro.dgzp.util.PrefUtil;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final UserDetailActivity activity;

	OptionItemClickListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.employStatusInput
				.setText(activity.jobItems.get(position).label);
		activity.employStatusCode = activity.jobItems.get(position).value;
		PrefUtil.putString(activity, "mEmployStatus",
				activity.jobItems.get(position).value);
		// The list position, not the option value, goes into pendingCode.
		activity.pendingCode = position;
		activity.jobDialog.dismiss();
	}

}
