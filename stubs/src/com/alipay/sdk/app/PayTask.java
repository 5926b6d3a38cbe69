// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (pays an order through Alipay). Alipay
// is never contacted and nothing is paid: pay() answers at once that the user cancelled
// (resultStatus 6001). Only a test may make the next payment answer otherwise, through
// setNextResultStatusForTest. The answer has Alipay's form:
//     resultStatus={6001};memo={...};result={}
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Makes the next pay() answer the given resultStatus (e.g. "9000" paid); for tests only. */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : STATUS_CANCELLED;
            nextResultStatus = null;
        }
        String memo = STATUS_CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
