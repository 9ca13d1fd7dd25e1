// Stand-in for the WeChat pay SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory), a billing
// service: here the WeChat app is never installed, so nothing is paid: the app cannot be
// registered with, no order is sent and no payment result ever comes back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
