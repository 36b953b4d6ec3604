/*
 * Sends the given job value as form field "job" to the subsidy endpoint through the inherited
 * post. It then parses the reply into a ButieSearchEntity and counts the search a success only
 * when the data collection is non-empty.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import com.norlaro.dgzp.entity.ButieSearchEntity;
import com.norlaro.dgzp.util.CollectionUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ButieSearchTask extends ButieSearchBase {

	protected Context context = null;
	protected boolean fromCache = false;
	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	public ButieSearchTask(Context context, ButieSearchCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected ButieSearchEntity doInBackground(String... params) {
		ButieSearchEntity result = null;
		try {
			// Needs at least one parameter. With none, params[0] throws, the generic catch sets
			// success to false, and the task returns null.
			this.params.add(new BasicNameValuePair("job", params[0]));
			String url = "http://api.example/Subsidy/JobSubsidy";
			String json = post(url, this.params);

			result = JsonParser.parseEntity(json, ButieSearchEntity.class);

			success = !CollectionUtils.isEmpty(result.data);

		} catch (IOException e) {
			e.printStackTrace();
			this.success = false;
			exception = e;
		} catch (Exception e) {
			e.printStackTrace();
			this.success = false;
			exception = e;
		}

		return result;
	}

}
