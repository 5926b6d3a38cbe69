// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (pays an order through Alipay). Alipay
// is never contacted and nothing is paid: pay() answers at once that the user cancelled
// (resultStatus 6001). The answer has Alipay's form:
//     resultStatus={6001};memo={...};result={}
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={用户取消};result={}";
    }
}
