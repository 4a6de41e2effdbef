// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, a payment service, not used here). No payment is ever made:
// every pay/payV2 call answers "user cancelled" (resultStatus 6001). Only a test may make the next call answer
// otherwise, through setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * TEST ONLY: the next pay/payV2 call (once) answers with these resultStatus/memo/result values instead of
     * "user cancelled".
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeResult() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    /** The payment result as a map with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.unmodifiableMap(takeResult());
    }

    /** The payment result as the SDK's string form "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = takeResult();
        return "resultStatus={" + nz(r.get("resultStatus")) + "};memo={" + nz(r.get("memo")) + "};result={"
                + nz(r.get("result")) + "}";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
