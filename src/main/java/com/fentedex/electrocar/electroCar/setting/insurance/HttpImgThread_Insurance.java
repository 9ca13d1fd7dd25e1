package com.fentedex.electrocar.electroCar.setting.insurance;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.fentedex.electrocar.Utils.SystemUtils.HttpImgThread;

import java.io.File;

/**
 * Fetches a saved insurance photo and files it in Activity_Insurance_Activate.maps under its slot
 * (what), on the handler's thread, as if the user had picked it again.
 */
public class HttpImgThread_Insurance extends HttpImgThread {

    public HttpImgThread_Insurance(int what, Activity activity, ImageView imageView, String url, Handler handler) {
        super(what, activity, imageView, url, handler);
    }

    @Override
    protected void onLoaded(final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity_Insurance_Activate.maps.put(what, file);
            }
        });
    }
}
