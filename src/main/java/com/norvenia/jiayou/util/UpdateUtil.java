package com.norvenia.jiayou.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloads the new version's APK through the system DownloadManager into the app's external
 * downloads directory and calls the listener when the DownloadManager reports it complete.
 */
public class UpdateUtil {
    private static final String FILE_NAME = "update.apk";

    public interface OnDownloadSuccessListener {
        void onFinish();
    }

    /**
     * @param iconRes  not used: the DownloadManager notification shows the system download icon
     * @param title    notification title; null shows the file name
     * @param listener called once when the download completes
     */
    public static void startUpdate(Context context, String url, int iconRes, String title,
                                   final OnDownloadSuccessListener listener) {
        final Context appContext = context.getApplicationContext();
        // A file left by an earlier update would make the DownloadManager pick another name.
        File old = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(TextUtils.isEmpty(title) ? FILE_NAME : title);
        DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
