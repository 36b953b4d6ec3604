/*
 * Handles the top-discussion response: when "result" is "true", the body is parsed and its items
 * become the fragment's whole list, which is then shown again.
 */
package com.norlaro.dgzp.content;

import android.util.Log;

import com.android.volley.Response;
import com.norlaro.dgzp.entity.DiscussListEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class TopDiscussResponseListener implements Response.Listener<JSONObject> {
	
	final DiscussTopFragment owner;
   TopDiscussResponseListener(DiscussTopFragment fragment) {
	  this.owner = fragment;
}

public void onTopDiscussResponse(JSONObject obj) {
	    Log.d("TAG",obj.toString());

	    // A missing "result" gives an empty string and falls to the else branch.
	    String result = obj.optString("result");
	    if (result.equals("true")) {

		   // A fresh list on every response means each reload replaces the items rather than
		   // appending to them.
		   owner. discussions = new ArrayList<DiscussListEntity.Discuss>();
	    	DiscussListEntity discussListEntity = JsonParser.parseEntity(obj.toString(), DiscussListEntity.class);
	    	owner. discussions.addAll(discussListEntity.lys);
	    	owner.showDiscussions(owner.discussions);
	    } else {
		// 显示数据为空
		Log.e("TAG","result = false");
    }

	   }

@Override
public void onResponse(JSONObject response) {
	onTopDiscussResponse(response);
	
}

}
