/*
 * Holds the result member of an order payment as Gson fills it. An absent pay_submit_succ reads as
 * false and an absent prepay_id reads as null.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class OrderPayResult {
    @SerializedName("pay_submit_succ")
    private boolean mPaySubmitSucc;
    @SerializedName("prepay_id")
    private String mPrePayId;

    public OrderPayResult() {
    }

    public boolean isPaySubmitSucc() {
        return mPaySubmitSucc;
    }

    public String getPrePayId() {
        return mPrePayId;
    }
}
