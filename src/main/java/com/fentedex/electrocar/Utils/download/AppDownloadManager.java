/*
 * Keeps the id of the one update it last enqueued. The receiver reacts only to completion
 * broadcasts that carry that id and whose row reports success, and then passes the id to the
 * DownLoadRunnable built for it. downloadApk must run before a matching broadcast can arrive.
 * resume and onPause follow the screen's lifecycle, and onPause without an earlier resume makes
 * unregisterReceiver throw.
 */
package com.fentedex.electrocar.Utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;

import com.fentedex.electrocar.Utils.view.Constants;
import com.fentedex.electrocar.Utils.view.DownLoadRunnable;

/**
 * Downloads the app update through the system DownloadManager, with a notification, into the
 * file DownLoadRunnable uses. While the screen is resumed, a download that finishes successfully
 * is checked and installed by DownLoadRunnable.
 */
public class AppDownloadManager {
    private final Activity activity;
    private final DownloadManager downloadManager;
    private DownLoadRunnable downLoadRunnable;
    /**
     * This stays -1 until downloadApk runs, and onReceive rejects -1 first, so broadcasts that
     * arrive before any enqueue are ignored.
     */
    private long downloadId = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts also come for other ids and for failed downloads, and those
            // are skipped here.
            if (id != -1 && id == downloadId && isSuccessful(id)) {
                downLoadRunnable.queryDownloadProgress(id, downloadManager);
            }
        }
    };

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void downloadApk(String url, String title, String description) {
        // A new runnable for each download, so the receiver always uses the one built with the
        // current url.
        downLoadRunnable = new DownLoadRunnable(url, Constants.OPTIONAL, new Handler(), activity);
        DownloadManager.Request request = downLoadRunnable.CreateRequest(url);
        request.setTitle(title);
        request.setDescription(description);
        // enqueue returns the id that the completion broadcast later carries as EXTRA_DOWNLOAD_ID.
        downloadId = downloadManager.enqueue(request);
    }

    public void resume() {
        activity.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void onPause() {
        activity.unregisterReceiver(receiver);
    }

    /**
     * DownLoadRunnable polls until the download ends, so it is only handed one that has.
     */
    private boolean isSuccessful(long id) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        // An empty cursor, as for a download that was removed, gives false.
        boolean successful = cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        return successful;
    }
}
