package com.fentedex.electrocar.policeman;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.fentedex.electrocar.Utils.SystemUtils.HttpImgThread;

import java.io.File;

/**
 * Fetches a violation photo and files it in Update_Illegal.maps under its slot (what), on the
 * handler's thread, so an update resends the photos it did not replace.
 */
public class PoliceHttpImgThread extends HttpImgThread {

    public PoliceHttpImgThread(int what, Activity activity, ImageView imageView, String url, Handler handler) {
        super(what, activity, imageView, url, handler);
    }

    @Override
    protected void onLoaded(final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Update_Illegal.maps.put(what, file);
            }
        });
    }
}
