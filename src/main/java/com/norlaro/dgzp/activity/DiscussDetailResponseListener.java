/*
 * Volley success callback that turns the discussion detail JSON into the comment list. When
 * "result" is "true", it replaces detail.comments with the parsed replys and installs a fresh
 * CommentAdapter on commentListView.
 */
package com.norlaro.dgzp.activity;

import android.util.Log;

import com.android.volley.Response.Listener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.CommentDetailEntity;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

class DiscussDetailResponseListener implements Listener<JSONObject> {
	final DiscussDetail detail;


	DiscussDetailResponseListener(DiscussDetail detail) {
		this.detail = detail;
	}
	
	void processComments(JSONObject response) {
		// retrieves the comments 
		Log.d("TAG",response.toString());
		// result is compared as text, so only the exact string "true" counts; a missing key gives
		// "" and takes the else branch.
		if (response.optString("result").equals("true")){
			// retrieve all replies 
			detail.comments = new ArrayList<>();
			CommentDetailEntity commentdetail = JsonParser.parseEntity(response.toString(),   
					CommentDetailEntity.class); 
			
			detail.comments.addAll(commentdetail.replys);
			// update the adapter in the listview	
			CommentAdapter adapter = new CommentAdapter(detail, detail, detail.comments,
					R.layout.comment_item);
			detail.commentListView.setAdapter(adapter);
		} else {
			Log.e("TAG", "result = false");
			// update the view 
			CommentAdapter adapter = new CommentAdapter(detail, detail, detail.comments,
					R.layout.comment_item);
			detail.commentListView.setAdapter(adapter);
		}
		
	}

	@Override
	public void onResponse(JSONObject response) {
		processComments(response);
		
	}

	

}
