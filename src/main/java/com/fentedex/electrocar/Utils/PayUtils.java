package com.fentedex.electrocar.Utils;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.IMoreJsonIterface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands an order that the server signed to WeChat or Alipay. json is the server's reply text
 * {"Result":..., "Data":...}; called on the UI thread.
 */
public class PayUtils {
    /**
     * The flag the Alipay outcome goes back under, through the activity's getMoreJsonIterface.
     */
    private static final int SDK_PAY_FLAG = 100000001;

    /**
     * Data is the order as JSON text (appid, partnerid, prepayid, package, noncestr, timestamp,
     * sign); it is sent to the WeChat app when that is installed.
     */
    public static void wetChatPayJson(Activity activity, Object json) {
        if (!Tools.isWeixinAvilible(activity)) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(json));
            if (jsonObject.getBoolean("Result")) {
                JSONObject weChatInfo = new JSONObject(jsonObject.getString("Data"));
                IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wetChat_APPKEY));
                PayReq req = new PayReq();
                req.appId = weChatInfo.getString("appid");
                req.nonceStr = weChatInfo.getString("noncestr");
                req.packageValue = weChatInfo.getString("package");
                req.partnerId = weChatInfo.getString("partnerid");
                req.prepayId = weChatInfo.getString("prepayid");
                req.sign = weChatInfo.getString("sign");
                req.timeStamp = weChatInfo.getString("timestamp");
                api.registerApp(activity.getString(R.string.wetChat_APPKEY));
                api.sendReq(req);
            } else {
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Data is the signed order string. PayTask.pay blocks until the user is done, so it runs on
     * its own thread; its result text comes back to the activity (an IMoreJsonIterface) as
     * SDK_PAY_FLAG.
     */
    public static void aliPayJson(final Activity activity, Object json) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(json));
            if (jsonObject.getBoolean("Result")) {
                final String orderInfo = jsonObject.getString("Data");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = new PayTask(activity).pay(orderInfo, true);
                        ((IMoreJsonIterface) activity).getMoreJsonIterface(SDK_PAY_FLAG, result);
                    }
                }).start();
            } else {
                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
