package com.fentedex.electrocar.Utils.SystemUtils;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

import okhttp3.Request;

/**
 * Fetches a server photo into a file in the app's cache, so a photo the user keeps can be sent
 * again without picking it anew; the screen shows the photo itself. On success the handler gets
 * message what with the File as obj, on failure message what + 10.
 */
public class HttpImgThread extends Thread {
    protected final int what;
    protected final Handler handler;
    private final Activity activity;
    private final String url;

    public HttpImgThread(int what, Activity activity, ImageView imageView, String url, Handler handler) {
        this.what = what;
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = new File(activity.getCacheDir(), "img_" + what + "_" + getClass().getSimpleName() + ".jpg");
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            handler.sendEmptyMessage(what + 10);
            return;
        }
        OkHttpUtils.doDownload(request, file, new OkHttpUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                onLoaded(file);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                handler.sendEmptyMessage(what + 10);
            }
        });
    }

    /**
     * Called on a worker thread once the file is complete.
     */
    protected void onLoaded(File file) {
        handler.obtainMessage(what, file).sendToTarget();
    }
}
