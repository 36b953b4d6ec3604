/*
 * Uploads the activity's current photo as a multipart POST and reports the server's JSON verdict
 * with toasts. onPreExecute shows a non-cancelable spinner, doInBackground builds and sends the
 * request off the UI thread, and onPostExecute dismisses the spinner and reads the body. The
 * bitmap, its path and the session cookie are read from the activity when the request is built.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class PhotoUploadTask extends AsyncTask {
	/**
	 * Created in onPreExecute, so showResult and updateProgress need that callback to have run
	 * first.
	 */
	private ProgressDialog progressDialog;
	String uploadUrl = null;
	final PersonPhotoActivity activity;
	public PhotoUploadTask(PersonPhotoActivity activity,String uploadUrl) {
		this.activity = activity;
		this.uploadUrl = uploadUrl;
	}
	
	/**
	 * Returns the response body only for HTTP 200; any other status or any exception yields null,
	 * which showResult reports as a failure.
	 */
	protected String upload(String... params) {
		String resultValue = null;
		try {

			/** 创建HttpClient对象 */
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();

			/** 实例化一个HttpPost文件 */
			HttpPost httpPost = new HttpPost(uploadUrl);
			
			System.out.println("图片路径==="+activity.picturePath);

			MultipartEntity multipartEntity = new MultipartEntity();
			// Without a bitmap the multipart body is sent with no parts.
			if (activity.photo != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Always encoded as JPEG at quality 100, whatever the source file's format.
				activity.photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				// Keeps the text after the last slash as the part's file name, e.g.
				// /sdcard/DCIM/a.jpg gives a.jpg; a path with no slash is used whole, since
				// lastIndexOf returns -1.
				String fileName = activity.picturePath.substring(activity.picturePath.lastIndexOf("/") + 1, activity.picturePath.length());
				FormBodyPart bodyPhoto = new FormBodyPart("Photo",new ByteArrayBody(stream.toByteArray(), "image/jpeg", fileName));
				multipartEntity.addPart(bodyPhoto);
			}
			String cookie=com.norlaro.dgzp.util.AuthPrefs.getCookie(activity.getApplicationContext());
			// The header is added only when a stored cookie is non-empty.
			if(!cookie.isEmpty()){
				httpPost.setHeader("Cookie", cookie);
			}
			httpPost.setEntity(multipartEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost, httpContext);
			System.out.println("状态吗====="+httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				resultValue = (EntityUtils.toString(httpResponse.getEntity()));
			} else {
				Log.e("serviceError", "the service is error!");
			}
		} catch (Exception e) {
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
		return resultValue;
	}
	
	protected void showResult(String result) {
		progressDialog.dismiss();
		if (result != null) {
			try {
				// Expects a boolean result field; on false the msg field is shown, and a body that
				// is not JSON or lacks either field falls to the failure toast.
				JSONObject json = new JSONObject(result);
				Boolean qresult = Boolean.valueOf(json.getBoolean("result"));
				if (qresult) {
					Toast.makeText(activity.getApplicationContext(),"上传成功", Toast.LENGTH_SHORT).show();				
				} else {
					String errorMessage = json.getString("msg");
					Toast.makeText(activity.getApplicationContext(),errorMessage,Toast.LENGTH_LONG).show();

				}
			} catch (Exception e) {
				Toast
						.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG)
						.show();
				Log.e(e.getClass().getName(), e.getMessage(), e);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
		}
	}
	
	protected void updateProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return upload();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);		
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("上传中....");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
}
