/*
 * Splits an Alipay result string on semicolons and keeps the braced value of each of three known
 * keys. Keys that are not recognised are ignored. toString rebuilds a string in the same shape.
 */
package cn.belreren.etao.bean.order;

import android.text.TextUtils;

/**
 * Result string of an Alipay pay call, "resultStatus={9000};memo={...};result={...}":
 * "9000" is success, "8000" still being confirmed, anything else a failure.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result". Reversing the checks would store the status value in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /** The part of "key={value}" between the braces. */
    private static String getValue(String content, String key) {
        // Worked example: "memo={abc}" gives abc, "memo={abc" with no closing brace gives abc, and
        // "memo=abc" gives null.
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Uses the last brace, so nested braces survive: "result={{a}}" gives {a}.
        int end = content.lastIndexOf("}");
        if (end < start) {
            return content.substring(start);
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside their braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
