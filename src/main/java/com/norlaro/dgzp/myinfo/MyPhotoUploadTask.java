/*
 * Uploads the activity's current photo bitmap as a multipart POST and reports the server's JSON
 * verdict. onPreExecute shows a spinner that cannot be cancelled, doInBackground calls upload on
 * the worker thread, and onPostExecute passes the body (or null) to handleResult. handleResult
 * dismisses the spinner and shows a toast. After a face upload it also evicts the old image from
 * ImageLoader's caches, stores the new face URL in the saved user info, and redisplays the header
 * image.
 */
package com.norlaro.dgzp.myinfo;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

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

class MyPhotoUploadTask extends AsyncTask<Void, Integer, String> {
    /**
     * Created in onPreExecute and dismissed in handleResult, so both steps run on the main thread,
     * before and after the upload.
     */
    private ProgressDialog progressDialog;
    final MyActivity activity;

    // target URL
    String url = null;

    /**
     * Constructor
     * @param activity
     * @param url
     */
    public MyPhotoUploadTask(MyActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Builds a fresh client for each upload. It returns the body text only for status 200; any
     * other status, or any exception, yields null, which handleResult shows as a failure.
     */
    protected String upload(Void... params) {

        String resultString = null;

        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext httpContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(url);

            System.out.println("图片路径===" + activity.picturePath);

            // Without a bitmap the entity is sent with no parts, and the server's reply decides
            // the outcome.
            MultipartEntity multiPartEntity = new MultipartEntity();
            // Send image
            if (activity.photoBitmap != null) {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is encoded as JPEG at quality 100 and held in memory as a single byte
                // array.
                activity.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Takes the text after the last slash as the part's file name;
                // "/sdcard/DCIM/a.jpg" gives "a.jpg". With no slash, lastIndexOf returns -1 and
                // the whole path is used.
                String fileName = activity.picturePath.substring(activity.picturePath.lastIndexOf("/") + 1, activity.picturePath.length());

                multiPartEntity.addPart(new FormBodyPart("Photo", new ByteArrayBody(baos.toByteArray(), "image/jpeg", fileName)));

            }
            // Map the cookie to the HTTP header
            String cookies = AuthPrefs.getCookie(activity.getApplicationContext());
            // An empty cookie string means no Cookie header is sent at all.
            if (!cookies.isEmpty()) {
                httpPost.setHeader("Cookie", cookies);
            }

            // Send it
            httpPost.setEntity(multiPartEntity);
            // httpContext is new for each call, so no state carries over between uploads.
            HttpResponse response = httpClient.execute(httpPost, httpContext);

            System.out.println("状态吗=====" + response.getStatusLine().getStatusCode());

            if (response.getStatusLine().getStatusCode() == 200) {
                resultString = EntityUtils.toString(response.getEntity());
            } else {
                Log.e("serviceError", "the service is error!");
            }

        } catch (Exception e) {
            Log.e(e.getClass().getName(), e.getMessage(), e);
        }

        return resultString;

    }

    protected void handleResult(String result) {
        // Dismissed first, so every outcome below, including a parse failure, closes the spinner.
        progressDialog.dismiss();
        if (result != null) {
            try {
                JSONObject resultJOSN = new JSONObject(result);
                // getBoolean throws when "result" is missing or not a boolean. That lands in the
                // catch below and shows the failure toast.
                Boolean flag = resultJOSN.getBoolean("result");
                if (flag) {
                    Toast.makeText(activity.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();

                    // This task serves more than one endpoint, and the url decides what follow-up
                    // work is done.
                    if (url.equals("https://www.sample-shop.example/Account/UploadFace")) {
                        String newFace = resultJOSN.getString("url");
                        //清除缓存
                        String oldUserModel = PrefUtil.getString(activity,"UserInfo");
                        MemoryCacheUtils.removeFromCache(oldUserModel, MyActivity.imageLoader.getMemoryCache());
                        DiskCacheUtils.removeFromCache(oldUserModel, MyActivity.imageLoader.getDiskCache());
                        //更新用户缓存的新头像
                        JSONObject oldUserObj = new JSONObject(oldUserModel);
                        // Only the Face field is rewritten; the rest of the saved user info stays
                        // as it was.
                        oldUserObj.put("Face", newFace);
                        PrefUtil.putString(activity, "UserInfo", oldUserObj.toString());
                        //重新显示头像
                        ImageLoader.getInstance().displayImage(newFace, activity.headView, activity.displayOptions, MyActivity.faceImageListener);
                    }
                    if (url.equals("https://www.sample-shop.example/Account/UploadPhoto")) {
                        // For the ID photo endpoint the returned path is only logged.
                        String path = resultJOSN.getString("url");
                        Log.i("Post Photo",path);
                    }

                } else {
                    // On a false result the server's msg is shown, and it stays up longer than the
                    // success toast.
                    String msg = resultJOSN.getString("msg");
                    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("上传中....");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void updateProgress(Integer... progress) {
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected String doInBackground(Void... params) {
        // The AsyncTask overrides only delegate, so the network work stays in upload and the UI
        // work stays in handleResult.
        return this.upload(params);
    }

    @Override
    protected void onPostExecute(String result) {
        this.handleResult(result);

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.updateProgress(values);
    }

}
