package com.fentedex.electrocar;

import android.app.Application;

import com.fentedex.electrocar.Utils.SharepreferencesUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up what must exist before the first screen: the preferences behind
 * SharepreferencesUtils.getInstance() (NetWorkController reads "NetWork" from them when it loads)
 * and the push service, whose alias the screens set after login.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharepreferencesUtils.init(this);
        JPushInterface.init(this);
    }
}
