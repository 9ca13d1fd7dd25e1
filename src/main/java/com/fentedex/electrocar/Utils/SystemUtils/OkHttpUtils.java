package com.fentedex.electrocar.Utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * All requests go through one shared OkHttpClient and run asynchronously; callbacks come on
 * OkHttp's worker threads.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress percent of the body written so far, 0-100; not called when the server
         *                 sends no length
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static void post(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Logs the request as url?name=value&... so it can be replayed by hand.
     */
    public static void LogUrl(String url, FormBody body) {
        StringBuilder sb = new StringBuilder(url);
        for (int i = 0; i < body.size(); i++) {
            sb.append(i == 0 ? "?" : "&").append(body.name(i)).append("=").append(body.value(i));
        }
        L.d("LogUrl", sb.toString());
    }

    /**
     * Saves the response body of request into file. A failed request, an HTTP error status or a
     * write error ends in onDownloadFailed; the file may then hold part of the body.
     */
    public static void doDownload(Request request, final File file, final OnDownloadListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[2048];
                int len;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file);
            }
        });
    }
}
