/*
 * Reads the two fields of a payment result map once and keeps them.
 */
package com.base.util;

import java.util.Map;

/**
 * Alipay's pay result map: resultStatus ("9000" is paid) and memo.
 */
public class PayResult {

    private final String mResultStatus;
    private final String mMemo;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null; a null map throws NullPointerException.
        mResultStatus = rawResult.get("resultStatus");
        mMemo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getMemo() {
        return mMemo;
    }
}
