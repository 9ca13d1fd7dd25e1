/*
 * Thin static wrappers over android.util.Log, plus a printer to standard output; no call here
 * checks the build type, so each call always logs.
 */
package com.fentedex.electrocar.Utils.SystemUtils;

import android.util.Log;

/**
 * Log helper. Calls without a tag log under TAG; out prints to standard output.
 */
public class L {
    /**
     * The tag that d, i and v use when they get the message alone; filter logcat on it to see
     * those lines.
     */
    private static final String TAG = "ElectroCar";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void out(Object msg) {
        System.out.println(msg);
    }
}
