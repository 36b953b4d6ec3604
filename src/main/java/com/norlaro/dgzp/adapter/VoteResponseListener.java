/*
 * Handles the server's reply to a Ding or Cai vote for the entry at the position captured when the
 * request was queued. On result "true" it copies the returned w and replys strings into that
 * Discuss and redraws the list. Any other result, or none, is only logged.
 */
package com.norlaro.dgzp.adapter;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class VoteResponseListener implements Response.Listener<JSONObject> {
    final DiscussListAdapter adapter;
    
    private final int position;
	
    VoteResponseListener(DiscussListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
	}

	@Override
	public void onResponse(JSONObject response) {
        this.handleResponse(response);
    }
    
    public void handleResponse(JSONObject response){
        Log.d("TAG", response.toString());
        
        String result = response.optString("result");
        // optString gives an empty string for a missing key, so a reply without result takes the
        // else branch.
        if (result.equals("true") ) {
            String w = response.optString("w");
            // A true reply that lacks w or replys writes an empty string, which then shows as a
            // blank count.
            adapter.discusses.get(position).w = w;
            String replys = response.optString("replys");
            adapter.discusses.get(position).replys = replys;
            
            adapter.notifyDataSetChanged();
        }
        else {
            Log.e("TAG", "result = false");
        }
        String msg = response.optString("msg");
        // The server's msg is shown whatever the result, even when it is empty.
        Toast.makeText(adapter.context, msg, 1000).show();
    }
}
