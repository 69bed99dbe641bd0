/*
 * Stand-in for the Alipay SDK's PayTask (the Alipay SDK is not served): there is no Alipay here,
 * so every payment comes back unpaid, as if the user had cancelled (resultStatus 6001), in the
 * SDK's result string form: resultStatus={..};memo={..};result={..}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers the cancelled result without paying. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
