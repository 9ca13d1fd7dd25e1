package com.fentedex.electrocar.electroCar.myMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentedex.electrocar.Utils.SystemUtils.L;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush custom messages (and MainActivity's replay of the stored TuiSongUser). The extras
 * JSON carries "type" and "msg": type "1".."4" opens that kind of message and shows msg;
 * "GotoLogin" opens the messages with the notice that leads back to login.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject json = new JSONObject(extras);
            String type = json.getString("type");
            Intent message = new Intent(context, Activity_MyMessage_Two.class).putExtra("JPushReceiver", "JPushReceiver")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("GotoLogin".equals(type)) {
                message.putExtra("GotoLogin", type).putExtra("tuiSongUser", json.getString("msg")).putExtra("jsonMsg", extras);
            } else {
                message.putExtra("type", type).putExtra("msg", json.getString("msg")).putExtra("isRead", true);
            }
            context.startActivity(message);
        } catch (JSONException e) {
            L.e("JPushReceiver", extras);
        }
    }
}
