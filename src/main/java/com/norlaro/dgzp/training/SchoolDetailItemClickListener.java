/*
 * Handles taps on rows of the SchoolDetail list: every row's title is logged, and a row titled
 * with one of the two contact-number labels starts a phone call to the number shown in its text
 * view.
 */
package com.norlaro.dgzp.training;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norlaro.dgzp.R;

class SchoolDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	
    final SchoolDetail schoolDetail;

    SchoolDetailItemClickListener(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position,
			long id) {
		TextView title = (TextView) view.findViewById(R.id.ItemTitle);
		TextView text = (TextView) view.findViewById(R.id.ItemText);
		Log.i("标题", "title：" + title.getText().toString());
		// Only these two labels are dialable, and the match is exact, so any other title, even one
		// with extra spaces, starts no call.
		if (title.getText().toString().equals("联系人1号码")
				|| title.getText().toString().equals("联系人2号码")) {
			String phonenum = text.getText().toString();
			/*拨打电话*/
			Intent phoneIntent = new Intent();  
            // ACTION_CALL places the call directly instead of opening the dialer, which requires
            // the CALL_PHONE permission.
            phoneIntent.setAction("android.intent.action.CALL");  
            phoneIntent.setData(Uri.parse("tel:" + phonenum));  
            schoolDetail.startActivity(phoneIntent);  
		}
	}
}
