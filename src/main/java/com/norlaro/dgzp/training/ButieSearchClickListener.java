/*
 * Starts ButieSearch with the text typed in ButieList's search box, passed as the "msg" extra.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ButieSearchClickListener implements View.OnClickListener {
	
	final ButieList activity;

	ButieSearchClickListener(ButieList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Empty text shows a toast instead of searching. Whitespace-only text is not empty, so it
		// is searched.
		if ( activity.searchEdit.getText().toString().equals(""))
		{
			Toast.makeText(activity, "请输入关键字", Toast.LENGTH_LONG).show();
		}
		else
		{
			Intent intent = new Intent();
			intent.putExtra("msg", activity.searchEdit.getText().toString());
			intent.setClass(activity, ButieSearch.class);
			activity.startActivity(intent);
		}
	}
}
