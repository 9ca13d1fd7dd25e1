/*
 * Downloads an update APK through the system DownloadManager into the public Downloads folder. run
 * lowers the thread priority and calls startDownload, which enqueues a request built by
 * CreateRequest. In FORCIBLEY mode the same thread then polls the download, posting status codes
 * and percent progress to the handler until it succeeds or fails. On success, matchesInstalledApp
 * compares the APK's package name and signatures with the running app before an install intent is
 * launched, and a mismatching file is deleted. In OPTIONAL mode the download shows a system
 * notification, and nothing here installs it.
 */
package com.fentedex.electrocar.Utils.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownLoadRunnable implements Runnable{
    private String url;
    /**
     * Holds Constants.FORCIBLEY or Constants.OPTIONAL, which decide notification visibility and
     * whether progress is polled.
     */
    private int state; //记录更新的类型
    /**
     * Receives messages whose what is a DownloadManager status constant; running messages carry
     * the percent in obj.
     */
    private android.os.Handler handler;
    private Context context;
    public DownLoadRunnable(String url,int state,android.os.Handler handler,Context context){
        this.url = url;
        this.state = state;
        this.handler = handler;
        this.context = context;
    }
    @Override
    public void run() {
        // Background priority, because in forced mode this thread stays busy polling until the
        // download ends.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        startDownload();
    }

    /**
     * 初始化downloadmanager和请求
     * @return 下载请求的id
     */
    public long startDownload(){
        DownloadManager mDownloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = mDownloadManager.enqueue(CreateRequest(url));
        // Only forced updates block here to poll; optional ones return the id at once.
        if(state == Constants.FORCIBLEY) {
            queryDownloadProgress(downloadId, mDownloadManager);
        }
        return downloadId;
    }

    /**
     * 配置两种模式的DownloadManager.Request
     * @param url 下载的链接地址。
     * @return  下载请求对象
     */
    public DownloadManager.Request CreateRequest(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // A state other than the two codes sets no title or visibility and keeps the request
        // defaults.
        switch (state) {
            case Constants.FORCIBLEY:
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_HIDDEN);
                break;
            case Constants.OPTIONAL:
                request.setTitle("ElectroCar");
                request.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        //如果文件已经存在了，会删除
        File getFile = getCacheFile(Constants.APPNAME);
        // Removes any earlier copy at the fixed path before the new download is written there.
        if (getFile.exists()) {
            getFile.delete();
            Log.d("downApp", "----delete()------->>");
        }
        request.setDestinationUri(Uri.fromFile(getFile));
        request.setMimeType("application/vnd.android.package-archive");
        Log.d("downApp", "YYYYY" + getFile.toString());
        return request;
    }

    /**
     *     查询进度
     * @param downID 下载请求的id
     * @param mDownloadManager downloadmanage对象
     */
    public void queryDownloadProgress(long downID, DownloadManager mDownloadManager) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downID);
        boolean isGoging = true;
        while (isGoging) {
            try {
                Cursor cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    // This local state shadows the update-mode field and holds the download
                    // status.
                    int state = cursor.getInt(cursor
                    		.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (state) {
                          case DownloadManager.STATUS_SUCCESSFUL:
                          isGoging = false;
                          handler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL).sendToTarget();

                          installAPK();
                          break;
                          case DownloadManager.STATUS_RUNNING:
                          Log.d("下载中", "joudjior"+downID);
                          int totalSize = cursor.getInt(cursor
                                  .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                          int currentSize = cursor.getInt(cursor
                                  .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                          // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; an unknown or zero
                          // total gives 0.
                          int progress = totalSize > 0 ? (int) ((float) currentSize / (float) totalSize * 100) : 0;
                          handler.obtainMessage(DownloadManager.STATUS_RUNNING, progress).sendToTarget();
                          break;
                          case DownloadManager.STATUS_FAILED:
                          isGoging = false;
                          Log.d("下载失败", "joudjior"+downID);
                          handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                          break;
                          case DownloadManager.STATUS_PAUSED:
                              // Here state is the paused status, so the handler gets STATUS_PAUSED
                              // with no progress value.
                              handler.obtainMessage(state).sendToTarget();
                          break;
                    }
                }
                 if (cursor != null) {
                         cursor.close();
                }
            } catch (Exception e) {
                 e.printStackTrace();
                 // Any exception ends polling without sending a message to the handler.
                 break;
             }
        }
    }
    public static File getCacheFile(String name) {
        // Both the download destination and the install read this path, so they agree through
        // Constants.APPNAME.
        File getFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), name);
        return getFile;
    }

    //安装应用
    private void installAPK() {
        File getFile = getCacheFile(Constants.APPNAME);
        // A package or signature mismatch discards the file instead of offering it for install.
        if (!matchesInstalledApp(getFile)) {
            Log.d("downApp", "package or signature mismatch");
            getFile.delete();
            return;
        }
        Intent installIntent = new Intent();
        // Required to start an activity from a context that may not be an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri uriData;
        if (Build.VERSION.SDK_INT >= 24) { //适配安卓7.0
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws.
            uriData = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getFile);
            //临时授予读取权限
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriData = Uri.fromFile(getFile);
        }
        installIntent.setDataAndType(uriData, "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }

    //校验安装包的包名和签名与当前应用一致
    private boolean matchesInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            // Rejects archives that cannot be parsed, that carry no signatures, or that have a
            // different package name.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compared as sets, so signature order does not matter, but both sides must hold the
            // same signatures.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the running app's own package counts as a mismatch.
            return false;
        }
    }
}
