/*
 * Posts the first parameter as the "keywords" form field to the commodity search URL via the
 * inherited post, and returns the reply text unparsed.
 */
package com.norlaro.dgzp.loader;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommoditySearchTask extends CommoditySearchBase {

	protected Context context = null;
	protected boolean fromCache = false;
	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	public CommoditySearchTask(Context context, ResponseCallback responseCallback) {
		super(context, responseCallback);
	}


	@Override
	protected String doInBackground(String... params) {
		// Stays null when posting throws; in that case success is false and the exception field
		// holds the cause.
		String json = null;
		try {
			this.params.add(new BasicNameValuePair("keywords", params[0]));
			String url = "http://api.example/m/Commodity/Search?category=";
			json = post(url, this.params);
		} catch (IOException e) {
			e.printStackTrace();
			this.success = false;
			exception = e;
		} catch (Exception e) {
			e.printStackTrace();
			this.success = false;
			exception = e;
		}

		return json;
	}

}
