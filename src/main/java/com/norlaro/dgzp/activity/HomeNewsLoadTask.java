/*
 * Fetches the home banner news as JSON on a background thread. On the UI thread it turns the
 * "news" array into the activity's scrollNews and imageUrls and then calls showBanner.
 */
package com.norlaro.dgzp.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.norlaro.dgzp.entity.ScrollNewsListEntity.ScrollNewsEntity;
import com.norlaro.dgzp.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

  class HomeNewsLoadTask extends AsyncTask<Void, Integer, JSONObject> {

	final HomeActivity activity;
	String url = null;
	String token = null;

	/** 
	 * 构造方法，在这里需要初始化传入URL地址。 
	 */
	public HomeNewsLoadTask(HomeActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}
	/** 
	 * 这里的Integer参数对应AsyncTask中的第二个参数 
	 * 在doInBackground方法当中，，每次调用publishProgress方法都会触发onProgressUpdate执行 
	 * onProgressUpdate是在UI线程中执行， 
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	/** 
	 * 这里的JSONObject参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值） 
	 * 在doInBackground方法执行结束之后在运行，并且运行在UI线程当中 可以对UI空间进行设置 
	 */
	@Override
	protected void onPostExecute(JSONObject result) {
		try {

			if (result == null)
				return;

			Boolean isOk = result.optBoolean("result");

			// getJSONArray throws when "news" is missing or not an array, and the catch then
			// leaves scrollNews, imageUrls and the banner unchanged.
			JSONArray news = result.getJSONArray("news");

			if (news != null) {
				activity.scrollNews = new ArrayList<ScrollNewsEntity>();

				for (int i = 0; i < news.length(); i++) {
					ScrollNewsEntity newsEntity = new Gson().fromJson(news.get(i).toString(), ScrollNewsEntity.class);

					// 顺序添加到数组当中
					activity.scrollNews.add(newsEntity);
				}

				// imageUrls is built in the same order as scrollNews, with one entry per item even
				// when Image is null, so position i indexes both lists; the banner adapter and the
				// page listener rely on that.
				activity.imageUrls = new ArrayList<String>();
				for (ScrollNewsEntity scrollNewsEntity : activity.scrollNews) {
					activity.imageUrls.add(scrollNewsEntity.Image);
				}
				activity.showBanner();
			}

		} catch (Exception e) {

		}
	}

	/** 
	 * 这里的Void参数对应AsyncTask中的第一个参数 
	 * 这个方法执行完成后，onPostExecute方法将会在UI线程执行 
	 */
	@Override
	protected JSONObject doInBackground(Void... params) {

		JSONObject resultJson = null;
		try {

			// Any failure is logged and yields null, which onPostExecute treats as nothing to
			// show.
			resultJson = ApiClient.requestGet(url);

		} catch (Exception e) {
			Log.e(e.getClass().getName(), e.getMessage(), e);
		}
		return resultJson;
	}

	@Override
	protected void onPreExecute() {

	}

}
