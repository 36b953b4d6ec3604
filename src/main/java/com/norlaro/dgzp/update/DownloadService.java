/*
 * Downloads an APK from the URL in the "androidApp" extra into the app's download directory on the
 * service's worker thread, showing progress in a notification. Each change of whole percent
 * replaces notification 0, and when the stream ends the same notification becomes an entry that
 * opens the file with the package installer when tapped. Errors are only logged and both streams
 * are closed in every case, but no failure notification is posted, so the last progress value
 * stays visible.
 */
package com.norlaro.dgzp.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 更新服务
 * an {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {

    /**
     * Created anew for each request in onHandleIntent and reused by updateProgress, which may only
     * run after both fields are set.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Replaces notification 0 with a determinate bar out of 100; a progress of 37 shows the
     * download_progress text formatted with 37 and a bar 37% full.
     */
    private void updateProgress(int progress) {
        notificationBuilder.setContentText(getString(R.string.download_progress, progress)).setProgress(100, progress,
                false);
        // The content intent wraps an empty Intent, so the progress notification names no screen
        // to open; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0.
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingintent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService handles requests one at a time on a single worker thread, so these fields
        // never serve two downloads at once.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        String name = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(name).setSmallIcon(icon);
        // The extra must be present: new URL(null) throws, and the catch below only logs it.
        String url = intent.getStringExtra("androidApp");
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL mUrl = new URL(url);
            HttpURLConnection httpConnection = (HttpURLConnection) mUrl.openConnection();
            httpConnection.setRequestMethod("GET");
            httpConnection.setDoOutput(false);
            httpConnection.setConnectTimeout(10 * 1000);
            httpConnection.setReadTimeout(10 * 1000);
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            httpConnection.setRequestProperty("Charset", "UTF-8");
            // identity asks the server not to compress the body, so the Content-Length matches the
            // bytes actually read and the percentage is correct.
            httpConnection.setRequestProperty("Accept-Encoding", "identity");
            httpConnection.connect();
            long max = httpConnection.getContentLength();
            long progress = 0;
            int prev = 0;
            int bufferSize = 1024 * 10;
            byte[] buffer = new byte[bufferSize];
            int bytesRead;
            inputStream = httpConnection.getInputStream();
            File storageDir = new File(StorageUtils.getDirectory(this, "download"));
            // Keeps everything after the last slash: a URL ending in /files/app-release.apk saves
            // as app-release.apk, overwriting any earlier file with that name.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            File downloadFile = new File(storageDir, fileName);
            fileOutputStream = new FileOutputStream(downloadFile);
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                progress += bytesRead;
                fileOutputStream.write(buffer, 0, bytesRead);
                // Whole percent so far: 51200 of 204800 bytes gives 25; progress is a long, so
                // progress * 100 does not overflow an int on large files.
                int current = (int) (progress * 100 / max);
                // Posting only when the percent changes keeps notification updates to about 100,
                // instead of one per 10 KB buffer.
                if (current != prev) {
                    updateProgress(current);
                }
                prev = current;
            }
            notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // Mode 644 makes the file readable by all, so the installer, which runs as another
            // app, can open a file in this app's storage; the process is started but not waited
            // on.
            String[] command = {
                    "chmod", "644", downloadFile.toString()
            };
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
            // The APK MIME type is what routes this ACTION_VIEW intent to the package installer.
            newIntent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            Notification notification = notificationBuilder.build();
            // Assigning flags replaces whatever the builder set with auto-cancel alone, so the
            // notification goes away once tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
        } catch (Exception ex) {
            Log.e("DownloadService", "download apk file error", ex);
        } finally {
            // Each close has its own try, so a failure closing one stream still lets the other
            // close, on both success and failure.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
