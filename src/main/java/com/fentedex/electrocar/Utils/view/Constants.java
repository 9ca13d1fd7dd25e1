/*
 * Update mode codes read by DownLoadRunnable, and the file name the APK downloads to.
 */
package com.fentedex.electrocar.Utils.view;

public final class Constants {

    // 强制更新
    public static final int FORCIBLEY = 0;
    // 可选更新
    public static final int OPTIONAL = 1;

    public static String APPNAME = "ElectroCar.apk";
}
