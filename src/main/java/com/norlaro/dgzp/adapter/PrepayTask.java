/*
 * Requests a prepay id for one order in the background and opens PayActivity with it. onPreExecute
 * shows a spinner that cannot be cancelled, and doInBackground performs the cookie-authenticated
 * GET. onPostExecute then closes the spinner and either starts PayActivity with the prepay id and
 * order uid or toasts the server's message.
 */
package com.norlaro.dgzp.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlaro.dgzp.simcpux.PayActivity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.StringUtils;

import org.json.JSONObject;

class PrepayTask extends AsyncTask<Void, Integer, JSONObject> {
	final OrderListAdapter adapter;
	String url = null;
	String orderUid = null;
	private ProgressDialog progressDialog;
	
	public PrepayTask(OrderListAdapter adapter, String url, String orderUid) {
		this.adapter = adapter;
		this.url = url;
		this.orderUid = orderUid;
	}
	
	/**
	 * Runs off the UI thread; any failure is logged and null is returned, which handleResponse
	 * treats as nothing to do.
	 */
	protected JSONObject requestPrepayId(Void... p)
	{
		JSONObject jsonObject = null;
		try {
			String cookie = AuthPrefs.getCookie(adapter.context);
			String apiUrl = this.url + "?orderUid=" + this.orderUid;
			jsonObject = ApiClient.requestGetWithCookie(apiUrl, cookie);
		} catch (Exception e) {
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
		
		return jsonObject;
	}
	
	protected void handleResponse(JSONObject jsonObject)
	{
		// Dismissed first so the spinner closes on every outcome, including a null response.
		progressDialog.dismiss();
		
		if (jsonObject != null) {
			try {
				// getBoolean throws if result is missing, which lands in the catch below and shows
				// the generic payment-failed toast.
				Boolean result = jsonObject.getBoolean("result");
				String prepayId = "";
				if (jsonObject.has("prepay_id"))
					prepayId = jsonObject.getString("prepay_id");	
				if (result) {
					// A true result with an absent or blank prepay_id starts nothing and shows no
					// message.
					if (!StringUtils.isBlank(prepayId)) {
						Intent intent = new Intent();
						intent.putExtra("prepay_id", prepayId);
						intent.putExtra("uid", orderUid);
						intent.setClass(adapter.context, PayActivity.class);
						//-- call activity here
						adapter.context.startActivity(intent);						 
					}
				} else {
					String errorMsg = jsonObject.getString("msg");
					Toast.makeText(this.adapter.context, errorMsg, Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				Toast.makeText(this.adapter.context, "支付失败", Toast.LENGTH_LONG).show();
				Log.e(e.getClass().getName(), e.getMessage(), e);
			}
		}
	}
	
	protected void updateProgress(Integer... p) {
		progressDialog.setProgress(p[0]);
	}
	
	@Override
    protected JSONObject doInBackground(Void... p) {
        return requestPrepayId(p);        
    }
	
	@Override
    protected void onPostExecute(JSONObject result) {
        handleResponse(result);
    }
	
	@Override
    protected void onPreExecute() {
		// Created here on the UI thread before doInBackground runs; handleResponse and
		// updateProgress rely on it being non-null.
		progressDialog = new ProgressDialog(adapter.context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中....");
		progressDialog.setCancelable(false);
		progressDialog.show();
    }
	
	@Override
    protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

}
