/*
 * Holds the payment-poll outcome, which Gson fills from the keys url_after_pay, content_after_pay
 * and pay_success; fields absent from the JSON stay null or false.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class PaymentResult {

    @SerializedName("url_after_pay")
    private String mBtnClickToUrl;

    @SerializedName("content_after_pay")
    private String mBtnContent;

    @SerializedName("pay_success")
    private boolean mPaySuccess;

    public String getBtnClickToUrl() {
        return mBtnClickToUrl;
    }

    public String getBtnContent() {
        return mBtnContent;
    }

    public boolean isPaySuccess() {
        return mPaySuccess;
    }
}
