/*
 * Fills AdvDetail's fields and views from a Volley response. The body is decoded with the charset
 * named in the response headers and parsed as JSON. Only when "success" reads as "true" are data's
 * title, content, t and img copied into the activity and shown. The image is loaded through the
 * activity's imageLoader.
 */
package com.norlaro.dgzp.activity;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class AdvDetailResponseListener implements Response.Listener<NetworkResponse> {
    
	   final AdvDetail activity;

	AdvDetailResponseListener(AdvDetail advDetail) {
		super();
		activity = advDetail;
	}

	@Override
    public void onResponse(NetworkResponse res) {
		try {
			String jsonString = new String(res.data,
	                HttpHeaderParser.parseCharset(res.headers));
			JSONObject result = new JSONObject(jsonString);
			String success = result.optString("success");
			
			// optString gives "" for a missing flag, which takes the no-data toast branch. A JSON
			// boolean true also reads as "true".
			if (success.equals("true")) {
				// getJSONObject throws when "data" is absent. The catch only prints the trace, so
				// the views keep their previous contents.
				JSONObject data = result.getJSONObject("data");
			activity.title = data.optString("title");
			activity.content = data.optString("content");
			activity.time = data.optString("t");
            String url =data.optString("img");
			activity.timeView.setText(activity.time);
			activity.titleView.setText(activity.title);
			activity.contentView.setText(activity.content);
			activity.advImage.setImageUrl(url, activity.imageLoader);
			} else {
				Toast.makeText(activity, "无相关资料", 3000).show();
				} 
			
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

    
    
}
