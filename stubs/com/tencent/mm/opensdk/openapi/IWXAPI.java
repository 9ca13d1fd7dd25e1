// Stand-in for the WeChat pay SDK (com.tencent.mm.opensdk.openapi.IWXAPI), a billing service.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** false when the order cannot reach the WeChat app. */
    boolean sendReq(PayReq req);
}
