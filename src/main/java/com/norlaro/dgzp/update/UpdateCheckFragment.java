/*
 * Checks for a newer app version from a headless fragment: attaching it starts an
 * UpdateCheckThread with the server URL, and that thread calls onUpdateInfo with the JSON it
 * fetched. onUpdateInfo compares androidVersion with the installed versionCode and, when the
 * server's is higher, either posts a notification whose tap starts DownloadService or shows
 * UpdateDialogFragment, depending on the update type. The activity captured in onAttach is shared
 * with the thread, which uses it for the cookie and for the version lookup.
 */
package com.norlaro.dgzp.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.norlaro.dgzp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新检查
 *
 */
public class UpdateCheckFragment extends Fragment {

    /**
     * Set in onAttach before the check thread starts, and then read from that thread.
     */
    FragmentActivity activity;
    private Thread checkThread;
    /**
     * 2 means notify and 1 means show a dialog; any other value makes onUpdateInfo do nothing even
     * when an update exists.
     */
    private int updateType;

    public static void attachToActivity(FragmentActivity paramActivity, String paramString) {
        FragmentTransaction localFragmentTransaction = paramActivity.getSupportFragmentManager().beginTransaction();
        UpdateCheckFragment fragment = new UpdateCheckFragment();
        Bundle localBundle = new Bundle();
        // Always requests type 2, so fragments added through this method report updates as a
        // notification, never as a dialog.
        localBundle.putInt("type", 2);
        localBundle.putString("app_update_server_url", paramString);
        fragment.setArguments(localBundle);
        // Added with no view and no tag; the check begins once the transaction commits and
        // onAttach runs.
        localFragmentTransaction.add(fragment, null).commit();
    }

    private void startCheck(String paramString) {
        // The thread holds this fragment and reports back by calling onUpdateInfo.
        this.checkThread = new UpdateCheckThread(this, paramString);
        this.checkThread.start();
    }

    /**
     * Runs on the check thread, not the UI thread. The JSON must contain androidComment,
     * androidApp and an integer androidVersion; a missing key throws JSONException, which is
     * logged, and nothing is shown.
     */
    final void onUpdateInfo(String json) {
        checkThread.interrupt();
        // Gives the worker thread a Looper, which Android requires before code on that thread
        // creates a Handler; prepare may run only once per thread, and every check uses a new
        // thread.
        Looper.prepare();
        try {
            JSONObject localJSONObject = new JSONObject(json);
            String androidComment = localJSONObject.getString("androidComment");
            String androidApp = localJSONObject.getString("androidApp");
            int newVersion = localJSONObject.getInt("androidVersion");
            // Compared as ints: androidVersion 12 against an installed 11 offers the update, while
            // 11 or lower offers nothing.
            int installedVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (newVersion > installedVersion) {
                if (this.updateType == 2) {
                    this.notifyUpdate(androidComment, androidApp);
                } else if (this.updateType == 1) {
                    showUpdateDialog(androidComment, androidApp);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (JSONException e) {
            Log.e("UpdateChecker", "parse json error", e);
        }
    }

    /**
     * Passes the comment and download URL through the dialog's arguments, where
     * UpdateDialogFragment reads them back under the same keys.
     */
    public void showUpdateDialog(String androidComment, String androidApp) {
        UpdateDialogFragment localUpdateDialogFragment = new UpdateDialogFragment();
        Bundle localBundle = new Bundle();
        localBundle.putString("androidComment", androidComment);
        localBundle.putString("androidApp", androidApp);
        localUpdateDialogFragment.setArguments(localBundle);
        localUpdateDialogFragment.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Posts notification 0 announcing the update; only tapping it starts DownloadService with the
     * APK URL.
     */
    public void notifyUpdate(String androidComment, String androidApp) {
        Intent localIntent = new Intent(this.activity, DownloadService.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("androidApp", androidApp);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call reuse this PendingIntent,
        // carrying the new extras.
        PendingIntent localPendingIntent = PendingIntent.getService(this.activity, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap localBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.update);
        NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(this.activity)
                .setTicker(getString(R.string.newUpdateAvailable))
                .setContentTitle(getString(R.string.newUpdateAvailable))
                .setContentText(androidComment)
                .setSmallIcon(R.drawable.update)
                .setLargeIcon(localBitmap)
                .setContentIntent(localPendingIntent);
        Notification localNotification = localBuilder.build();
        // DownloadService also posts id 0, so its progress notification replaces this one once the
        // download starts.
        localNotification.flags = Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, localNotification);
    }

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        this.activity = ((FragmentActivity) paramActivity);
        Bundle localBundle = getArguments();
        this.updateType = localBundle.getInt("type");
        startCheck(localBundle.getString("app_update_server_url"));
    }

}
