/*
 * Volley success handler for the discussion form that dismisses the progress dialog first. A
 * success flag of true closes the form with RESULT_OK; otherwise the form stays open and shows the
 * server's msg.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DiscussSuccessListener implements Response.Listener<JSONObject> {
	
	final LawAddDiscuss discuss;
	
	DiscussSuccessListener(LawAddDiscuss discuss) {
		this.discuss = discuss;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("TAG", response.toString());
		discuss.progressDialog.dismiss();

		// optString returns an empty string when success is missing, so a missing flag counts as
		// failure.
		if (response.optString("success").equals("true")) {
			Toast.makeText(discuss, "成功！", Toast.LENGTH_SHORT).show();

			discuss.setResult(Activity.RESULT_OK);
			discuss.finish();
		} else {
			
			// When msg is absent, the exception is printed and the toast shows empty text.
			String msg = "";
			try {
				msg = response.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(discuss.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			
		}
	}

}
