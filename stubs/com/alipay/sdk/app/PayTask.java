// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service: no payment can be
// made here, so every order fails: pay() answers resultStatus 4000 (payment failed) in the text
// form "resultStatus={…};memo={…};result={…}" that the app's PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the real one, so callers run it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={支付失败};result={}";
    }
}
