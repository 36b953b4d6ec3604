/*
 * Uploads the ID card photos chosen in IdPhotoActivity as a multipart POST to the URL given at
 * construction. onPreExecute shows a non-cancelable spinner. doInBackground builds the body from
 * whichever of the front and in-hand bitmaps are set, adds the stored login cookie, and returns
 * the response body only for status 200, otherwise null. onPostExecute dismisses the spinner and
 * reports the outcome from the JSON "result" and "msg" fields. The dialog is created and dismissed
 * only by this task, relying on AsyncTask running onPreExecute before onPostExecute on the UI
 * thread.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.norlaro.dgzp.util.AuthPrefs;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 负责上传照片
 */
class IdCardUploadTask extends AsyncTask {
    /**
     * Source of the bitmaps, picture paths and application context; read from the background
     * thread during the upload.
     */
    final IdPhotoActivity activity;
    /**
     * Created in onPreExecute and dismissed in showUploadResult; it stays null until execute
     * starts the task.
     */
    private ProgressDialog progressDialog;
    String url = null;
    public IdCardUploadTask(IdPhotoActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    /**
     * Runs on the background thread and ignores its arguments. Returns the raw response text, or
     * null for a non-200 status or any exception; showUploadResult turns null into a failure
     * toast.
     */
    protected String uploadIdCard(String... params) {
        String res = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            BasicHttpContext httpContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(this.url);
            System.out.println("图片路径===" + activity.picturePath);
            MultipartEntity entity = new MultipartEntity();

            // Each image part is optional; if neither bitmap is set, the POST is sent with an
            // empty multipart body.
            if (activity.frontBitmap != null) {
                ByteArrayOutputStream baos0 = new ByteArrayOutputStream();
                // JPEG at quality 100, the maximum, and the whole compressed image is held in
                // memory as a byte array.
                activity.frontBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos0);
                // Keeps only the file name after the last slash, so "/sdcard/DCIM/a.jpg" gives
                // "a.jpg"; a path with no slash is kept whole because lastIndexOf returns -1 and
                // the start becomes 0.
                String picName0 = activity.frontPicturePath.substring(activity.frontPicturePath.lastIndexOf("/") + 1, activity.frontPicturePath.length());
                // 上传的参数中IDCard为正面照
                entity.addPart(new FormBodyPart("IDCard", new ByteArrayBody(baos0.toByteArray(), "image/jpeg", picName0)));
            }

            if (activity.inHandBitmap != null) {
                ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                activity.inHandBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos1);
                String picName1 = activity.inHandPicturePath.substring(activity.inHandPicturePath.lastIndexOf("/") + 1, activity.inHandPicturePath.length());
                // 上传的参数中IDCardInHand为手持身份证照
                entity.addPart(new FormBodyPart("IDCardInHand", new ByteArrayBody(baos1.toByteArray(), "image/jpeg", picName1)));
            }

            // 请求带上Cookie作为验证信息
            String cookie = AuthPrefs.getCookie(activity.getApplicationContext());
            // The Cookie header is set only when a non-empty cookie is stored; a null value would
            // throw here and end in the catch below with res still null.
            if(!cookie.isEmpty()) {
                httpPost.setHeader("Cookie", cookie);
            }

            httpPost.setEntity(entity);

            HttpResponse response = httpclient.execute(httpPost, httpContext);
            System.out.println("状态吗=====" + response.getStatusLine().getStatusCode());

            // Any status other than 200, including other 2xx codes, leaves res null and leads to
            // the generic failure toast.
            if (response.getStatusLine().getStatusCode() == 200) {
                // 读取服务器端返回的数据
                res = EntityUtils.toString(response.getEntity());
            } else {
                Log.e("serviceError", "the service is error!");
            }
        } catch (Exception e) {
            // One catch covers network, stream and null-path errors alike, and every one of them
            // returns null.
            Log.e(e.getClass().getName(), e.getMessage(), e);
        }

        return res;
    }

    /**
     * Runs on the UI thread. A null input or unparsable JSON both give the same failure toast;
     * when result is false, the server's msg text is shown instead.
     */
    protected void showUploadResult(String res) {
        progressDialog.dismiss();
        if(res != null) {
            try {
                JSONObject responseJSON = new JSONObject(res);
                // A missing "result" or, in the false case, a missing "msg" key throws
                // JSONException and lands in the catch with the failure toast.
                Boolean result = responseJSON.getBoolean("result");

                if (result) {
                    Toast.makeText(activity.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    String errorMsg = responseJSON.getString("msg");
                    Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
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
    protected Object doInBackground(Object[] params) {
        // The task is a raw AsyncTask, so the Object array is cast to String[]; the cast works
        // because the caller passes a String array to execute.
        return uploadIdCard((String[])params);
    }

    @Override
    protected void onPostExecute(Object res) {
        // The cast holds because uploadIdCard only returns a String or null.
        showUploadResult((String)res);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog exists by the time
        // showUploadResult dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("上传中....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] params) {
        updateProgress((Integer[])params);
    }
}
