package com.fentedex.electrocar.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The outcome of an Alipay payment. PayTask.pay returns text such as
 * resultStatus={9000};memo={...};result={...}; "9000" means paid and "8000" still being confirmed.
 */
public class PayResult {
    private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult != null) {
            Matcher matcher = RESULT_STATUS.matcher(rawResult);
            if (matcher.find()) {
                resultStatus = matcher.group(1);
            }
        }
    }

    /**
     * null when the text holds no resultStatus.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
