/*
 * Reads a school's stored detail JSON through the school DAO on a background thread, then parses
 * it on the UI thread and hands its Org to SchoolDetail for display.
 */
package com.norlaro.dgzp.training;

import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.util.JsonParser;

class SchoolDetailLoadTask extends BaseAsyncTask<String, Void, String> {
    final SchoolDetail schoolDetail;

    SchoolDetailLoadTask(SchoolDetail schoolDetail) {
        this.schoolDetail = schoolDetail;
    }

	@Override
	protected String doInBackground(String... arg0) {
		// Only arg0[0] is read, so execute needs at least one argument; an argument of "42" gives
		// the key "schooldetail_42".
		String url = "schooldetail_" + arg0[0];
		return ZhihuApplication.getSchoolDao().getContent(url);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result from the DAO leaves the screen untouched.
		if (result != null) {
			SchoolDetailEntity entity = JsonParser.parseEntity(result, SchoolDetailEntity.class);
			schoolDetail.setLoading(true);
			schoolDetail.showSchool(entity.Org);
		}
	}
}
