/*
 * Handles one discussion page response from the server. Only when "result" is "true" is the body
 * parsed into a DiscussListEntity. For a page-1 request the fragment gets a new list; for other
 * pages the items are appended. The list is then shown again and currentPage is set from the
 * response.
 */
package com.norlaro.dgzp.content;

import android.util.Log;

import com.android.volley.Response;
import com.norlaro.dgzp.entity.DiscussListEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class DiscussPageResponseListener implements Response.Listener<JSONObject> {
	
	final DiscussListFragment owner;
	private final int requestedPage;

   DiscussPageResponseListener(DiscussListFragment fragment, int page) {
	  this.owner = fragment;
	  this. requestedPage =  page;
}

public void onDiscussResponse(JSONObject obj) {
	    Log.d("TAG",obj.toString());

	    // optString returns an empty string when "result" is missing, so a missing field takes the
	    // else branch.
	    String result = obj.optString("result");
	    if (result.equals("true")) {
	    	if (requestedPage == 1) { // First page, clear list first
	    		owner. discussions = new ArrayList<DiscussListEntity.Discuss>();
	    	}
	    	DiscussListEntity discussListEntity = JsonParser.parseEntity(obj.toString(), DiscussListEntity.class);
	    	owner. discussions.addAll(discussListEntity.lys);
	    	owner.showDiscussions(owner.discussions);
	    	 // Integer.parseInt throws NumberFormatException if the response's page is not a
	    	 // decimal number.
	    	 owner.currentPage  =  Integer.parseInt(discussListEntity.page);
	    } else {
		// 显示数据为空
		Log.e("TAG","result = false");
    }
 
	}

@Override
public void onResponse(JSONObject response) {
	onDiscussResponse(response);
	
}
}
