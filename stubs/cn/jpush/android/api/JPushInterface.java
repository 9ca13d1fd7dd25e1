// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), a push service that is
// not served for Android: there is no push server, so the alias is only kept in memory, and a
// custom message reaches the app only through
// deliver, as the service would hand it on: broadcast to the app's receivers for
// ACTION_MESSAGE_RECEIVED, its extras JSON under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    /** Nothing to connect to. */
    public static void init(Context context) {
    }

    /** sequence tells the app's own requests apart; nothing answers it here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Hands a custom message (its extras JSON) to the app's receivers, as the service does. */
    public static void deliver(Context context, String extras) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName()).putExtra(EXTRA_EXTRA, extras));
    }
}
