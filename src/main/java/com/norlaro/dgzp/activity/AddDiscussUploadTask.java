/*
 * Posts a new discussion entry as a multipart HTTP request off the UI thread, reading the image,
 * text and chosen category straight from the owning AddDiscussActivity's fields and views.
 * onPreExecute shows a spinner the user can't dismiss. doInBackground sends the request and
 * returns the response body or null. onPostExecute then dismisses the spinner and either closes
 * the activity or shows the server's message. The dialog is created in onPreExecute and dismissed
 * in onPostExecute, so the two must stay paired.
 */
package com.norlaro.dgzp.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norlaro.dgzp.util.AuthPrefs;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class AddDiscussUploadTask extends AsyncTask<Void, Integer, String> {

	/**
	 * Endpoint the post is sent to, set once by the constructor.
	 */
	String url = null;

	final AddDiscussActivity activity;

	private ProgressDialog progressDialog;

	public AddDiscussUploadTask(AddDiscussActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;

	}

	/**
	 * Returns the body decoded as UTF-8 only for HTTP 200. Any other status, any exception, or no
	 * checked category button yields null.
	 */
	protected String uploadInBackground(Void... params) {
		String result = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			ContentType contentType = ContentType.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);

			System.out.println("图片路径===" + activity.picturePath);

			MultipartEntity reqEntity = new MultipartEntity();

			// The image part is added only when the activity holds a bitmap. It is re-encoded as
			// JPEG at quality 100 and named after the last segment of picturePath, so
			// "/sdcard/a/b.png" is sent as "b.png". picturePath must therefore be non-null
			// whenever bitmap is.
			if (activity.bitmap != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				String filename = activity.picturePath.substring(activity.picturePath.lastIndexOf("/") + 1, activity.picturePath.length());
				reqEntity.addPart(new FormBodyPart("Image", new ByteArrayBody(bos.toByteArray(), "image/jpeg", filename)));
			}

			// Empty text leaves out the Content part instead of sending an empty field.
			if (!activity.contentEdit.getText().toString().equals("")) {
				reqEntity.addPart("Content", new StringBody(activity.contentEdit.getText().toString(), contentType));
			}

			int checkedId = activity.segmentedGroup.getCheckedRadioButtonId();
			// With no category checked, message 1111 goes to the activity's handler and nothing is
			// sent. The method returns null, so showUploadResult only dismisses the spinner.
			if (checkedId == View.NO_ID) {
				Message msg = new Message();
				msg.what = 1111;
				activity.handler.sendMessage(msg);
			} else {
				View checkedButton = activity.segmentedGroup.findViewById(checkedId);
				// The category is picked by the checked button's position in the group. The
				// group's children must therefore be in the same order as discussMod.cates.
				int index = activity.segmentedGroup.indexOfChild(checkedButton);
				String cateID = activity.discussMod.cates.get(index).ID;
				reqEntity.addPart("CateID", new StringBody(cateID));

				// The stored session cookie is attached only when non-empty, so without one the
				// post goes out with no Cookie header.
				String cookie = AuthPrefs.getCookie(activity.getApplicationContext());
				if (!cookie.isEmpty()) {
					httpPost.setHeader("Cookie", cookie);
				}

				httpPost.setEntity(reqEntity);
				HttpResponse response = httpclient.execute(httpPost, localContext);

				System.out.println("状态吗====="+response.getStatusLine().getStatusCode());
				if (response.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(response.getEntity(), "utf-8");
				} else {
					Log.e("serviceError", "the service is error!");
				}
			}
		} catch (Exception e) {
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Runs on the UI thread. A JSON "result" of true closes the activity, and false shows the
	 * "msg" field. A missing key or an unparsable body falls into the catch and shows the generic
	 * failure toast.
	 */
	protected void showUploadResult(String result) {
		progressDialog.dismiss();
		try {
			if (result != null) {
				JSONObject json = new JSONObject(result);
				boolean success = json.getBoolean("result");
				if (success) {
					activity.finish();
				} else {
					String msg = json.getString("msg");
					Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}

	}

	/**
	 * Only the first published value is applied to the dialog.
	 */
	protected void updateUploadProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected String doInBackground(Void... params) {
		return uploadInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showUploadResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Built here on the UI thread before the background step starts, because showUploadResult
		// dismisses it unconditionally and would fail if it were unset.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中....");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateUploadProgress(values);
	}
}
