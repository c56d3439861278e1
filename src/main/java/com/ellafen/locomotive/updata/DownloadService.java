/*
 * Started service that passes an apk download to the system DownloadManager and then stops at
 * once; the download carries on without the service.
 */
package com.ellafen.locomotive.updata;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * Downloads the new apk named by the extra "apk_download_url" through the system download manager,
 * which shows the progress in the status bar.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the intent is null or the extra is missing, url is null and nothing is queued.
        String url = intent == null ? null : intent.getStringExtra("apk_download_url");
        if (!TextUtils.isEmpty(url)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("机车游侠");
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to this app's external Downloads folder as locomotive.apk.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "locomotive.apk");
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
        // Stops only when this is the latest start id, so a newer start request that is still
        // pending keeps the service alive.
        stopSelf(startId);
        // The service is not restarted after being killed, so a lost request is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
