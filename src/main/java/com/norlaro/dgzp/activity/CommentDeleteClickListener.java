/*
 * Deletes one comment: it reads the CommentViewHolder from the clicked button's tag and sends the
 * entity id together with the stored cookie. It then shows the server's "msg" as a toast and
 * reloads the comments.
 */
package com.norlaro.dgzp.activity;

import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

class CommentDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	
	CommentDeleteClickListener(CommentAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CommentViewHolder holder = ((CommentViewHolder)v.getTag());
		JSONObject resObj;
		try {
			resObj = ApiClient.requestGetWithCookie("https://www.portal.example/m/Discuss/ReplyDelete?id=" + holder.entity.id, AuthPrefs.getCookie(adapter.detail));
			String msg = resObj.optString("msg");
			Toast.makeText(adapter.detail.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			// The reload happens whatever msg says; on interruption or execution failure only the
			// stack trace is printed and nothing is reloaded.
			adapter.detail.loadComments();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		
	}

}
