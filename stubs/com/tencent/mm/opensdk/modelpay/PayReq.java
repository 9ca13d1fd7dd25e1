// Stand-in for the WeChat pay SDK (com.tencent.mm.opensdk.modelpay.PayReq): a payment order for the
// WeChat app, as the app's server signed it.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
