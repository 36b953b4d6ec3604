/*
 * Posts an order comment to the server in the background and handles the reply on the UI thread.
 * onPreExecute shows a spinner that can't be cancelled. doInBackground calls upload, which reads
 * uid, comment text, level and star rating from MyOrderCommentActivity and sends them as a UTF-8
 * form with the stored cookie. onPostExecute hands the body to handleResult, which closes the
 * spinner and then either finishes the activity with RESULT_OK or shows a toast.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlaro.dgzp.util.AuthPrefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Comment upLoad Task class
 */
class CommentUploadTask extends AsyncTask<Void, Integer, String> {

    /**
     * Created in onPreExecute and dismissed in handleResult, both on the UI thread, around the
     * background upload.
     */
    private ProgressDialog progressDialog;
    final MyOrderCommentActivity activity;

    // target URL
    String url = null;

    /**
     * CommentUploadTask Constructor
     * @param activity
     * @param url
     */
    public CommentUploadTask(MyOrderCommentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * upload method
     * @param params
     * @return  resultString
     */
    protected String upload(Void... params) {
        // Stays null unless the server answers 200; any exception or other status returns null,
        // which handleResult reports with the generic failure toast.
        String resultString = null;

        try {

            HttpClient httpClient  = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost   httpPost     = new HttpPost(url);

            /** send parameters to server
             *
             * uid,
             * comment:'评论文字',
             * level:1,
             * score:4
             *
             */
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(3);


            parameters.add(new BasicNameValuePair("uid", activity.orderUid));
            parameters.add(new BasicNameValuePair("comment", activity.messageEdit.getText().toString()));
            parameters.add(new BasicNameValuePair("level", activity.level +""));
            // The float rating is cast to int, so 3.5 stars is sent as "3".
            parameters.add(new BasicNameValuePair("score", (int) activity.scoreBar.getRating() +""));

            // Map the cookie to the HTTP header
            String cookies = AuthPrefs.getCookie(activity.getApplicationContext());
            // A Cookie header is added only when a stored cookie exists; an empty value sends the
            // request without one.
            if(!cookies.isEmpty()){
                httpPost.setHeader("Cookie", cookies);
            }

            // Send it
            try {
                // If encoding fails, the error is only printed and the request is still executed
                // below.
                httpPost.setEntity( new UrlEncodedFormEntity(parameters, HTTP.UTF_8) );

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = httpClient.execute(httpPost, httpContext);

            System.out.println("状态吗=====" + response.getStatusLine().getStatusCode());

            if(response.getStatusLine().getStatusCode()  == 200) {
                resultString = EntityUtils.toString(response.getEntity(), "utf-8");
            } else {
                Log.e("serviceError", "the service is error!");
            }

        } catch(Exception e) {
            Log.e(e.getClass().getName(), e.getMessage(), e);
        }
        return  resultString;
    }

    /**
     * handle  upload result
     * @param result
     */
    protected void handleResult(String result) {
        // Dismissed before any branching so the spinner closes on every path, including parse
        // errors.
        progressDialog.dismiss();
        if (result != null) {
            try {
                JSONObject resultJSON = new JSONObject(result);
                // The body must be JSON with a boolean "result"; when false, its "msg" string is
                // shown. Non-JSON text or missing keys throw and land in the catch below.
                Boolean flag = resultJSON.getBoolean("result");
                if (flag) {
                    Intent intent = new Intent();
                    // Hands RESULT_OK back to whichever activity started this screen for a result,
                    // then closes it.
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    String msg = resultJSON.getString("msg");
                    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                Log.e(e.getClass().getName(), e.getMessage(), e);

            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show upload progress
     */
    @Override
    protected void onPreExecute() {
        progressDialog = new  ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("提交中....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * update progress
     * @param progress
     */
    protected  void updateProgress(Integer...progress) {
        // Only the first value passed to publishProgress is applied.
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected String doInBackground(Void... params) {
        return this.upload(params);
    }

    @Override
    protected void onPostExecute(String  result) {
        this.handleResult(result);

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.updateProgress(values);
    }
}
