/*
 * Copies the two entries it needs out of the result map. Other keys are ignored, and an absent key
 * leaves its field null.
 */
package com.norvenia.jiayou.util;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2. resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * The loop over keys gives the same result as reading the two keys directly.
     */
    public PayResult(Map<String, String> rawResult) {
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    /**
     * Compare this status as text, for example "9000".equals(...). It is null when the map had no
     * resultStatus.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
