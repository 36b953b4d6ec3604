/*
 * Submits a purchase order for BuyGoodsActivity as a multipart POST in the background. On a
 * successful reply carrying payment data, it opens PayActivity. onPreExecute shows a spinner the
 * user can't dismiss. doInBackground hands off to submitOrder, which reads the form fields, uid
 * and quantity from the activity. onPostExecute hands off to handleOrderResult, which dismisses
 * the spinner and acts on the JSON reply. The dialog is created in onPreExecute and dismissed in
 * handleOrderResult, so the two must stay paired.
 */
package com.norlaro.dgzp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlaro.dgzp.simcpux.PayActivity;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.StringUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class OrderConfirmTask extends AsyncTask<Void, Integer, String> {

	String url = null;

	final BuyGoodsActivity activity;
	private ProgressDialog progressDialog;

	public OrderConfirmTask(BuyGoodsActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Returns the body only for HTTP 200. Any other status or any exception is logged and yields
	 * null.
	 */
	protected String submitOrder(Void... params) {
		String result = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			ContentType contentType = ContentType.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);

			MultipartEntity reqEntity = new MultipartEntity();

			// Each text field is sent only when non-empty, so a blank field is omitted instead of
			// sent as "".
			if (!activity.usernameEdit.getText().toString().equals("")) {
				reqEntity.addPart("name", new StringBody(activity.usernameEdit.getText().toString(), contentType));
			}

			// uid and quantity are always sent, as decimal strings; quantity 3 becomes "3".
			reqEntity.addPart("uid", new StringBody("" + activity.uid));

			if (!activity.mobileEdit.getText().toString().equals("")) {
				reqEntity.addPart("mobile", new StringBody(activity.mobileEdit.getText().toString(), contentType));
			}
			if (!activity.phoneEdit.getText().toString().equals("")) {
				reqEntity.addPart("phone", new StringBody(activity.phoneEdit.getText().toString(), contentType));
			}
			if (!activity.emailEdit.getText().toString().equals("")) {
				reqEntity.addPart("email", new StringBody(activity.emailEdit.getText().toString(), contentType));
			}

			if (!activity.addressEdit.getText().toString().equals("")) {
				reqEntity.addPart("address", new StringBody(activity.addressEdit.getText().toString(), contentType));
			}
			if (!activity.postcodeEdit.getText().toString().equals("")) {
				reqEntity.addPart("postcode", new StringBody(activity.postcodeEdit.getText().toString(), contentType));
			}
			if (!activity.messageEdit.getText().toString().equals("")) {
				reqEntity.addPart("remark", new StringBody(activity.messageEdit.getText().toString(), contentType));
			}
			reqEntity.addPart("quantity", new StringBody("" + activity.quantity));

			// The stored session cookie is attached only when non-empty.
			String cookie = AuthPrefs.getCookie(activity.getApplicationContext());
			if (!cookie.isEmpty()) {
				httpPost.setHeader("Cookie", cookie);
			}

			httpPost.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(httpPost, localContext);

			System.out.println("状态吗=====" + response.getStatusLine().getStatusCode());

			if (response.getStatusLine().getStatusCode() == 200) {
				// No fallback charset is passed here. The entity's declared charset, or the
				// library default, decides how the body is decoded.
				result = EntityUtils.toString(response.getEntity());
			} else {
				Log.e("serviceError", "the service is error!");
			}
		} catch (Exception e) {
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. A null result shows the generic failure toast. "result" is required.
	 * "code", "prepay_id" and "uid" default to "" when absent.
	 */
	protected void handleOrderResult(String result) {
		progressDialog.dismiss();
		try {
			if (result != null) {
				JSONObject json = new JSONObject(result);
				Boolean success = Boolean.valueOf(json.getBoolean("result"));

				String code = json.has("code") ? json.getString("code") : "";

				String prepayId = json.has("prepay_id") ? json.getString("prepay_id") : "";

				String uid = json.has("uid") ? json.getString("uid") : "";

				if (success) {
					// PayActivity opens only for code "1" with a non-blank prepay_id, which is
					// passed on with uid as extras. A successful reply with any other code only
					// closes the spinner.
					if (code.equals("1") && !StringUtils.isBlank(prepayId)) {
						Intent intent = new Intent();
						intent.putExtra("prepay_id",prepayId);
						intent.putExtra("uid",uid);
						intent.setClass(activity, PayActivity.class);
						activity.startActivity(intent);
					}
				} else {
					// "msg" is required on failure. If it is missing, getString throws and the
					// catch shows the generic failure toast.
					String msg = json.getString("msg");
					Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "购买失败", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "购买失败", Toast.LENGTH_LONG).show();
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}

	}

	/**
	 * Only the first published value is applied to the dialog.
	 */
	protected void updateOrderProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected String doInBackground(Void... params) {
		return submitOrder(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleOrderResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Built on the UI thread before submitOrder runs, because handleOrderResult dismisses it
		// unconditionally.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中....");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateOrderProgress(values);
	}
}
