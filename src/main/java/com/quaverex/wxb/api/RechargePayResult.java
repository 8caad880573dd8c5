/*
 * Gson target for a recharge payment result, holding pay_submit_succ (false when absent) and
 * prepay_id (null when absent).
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class RechargePayResult {
    @SerializedName("pay_submit_succ")
    private boolean mPaySubmitSucc;
    @SerializedName("prepay_id")
    private String mPrePayId;

    public RechargePayResult() {
    }

    public boolean isPaySubmitSucc() {
        return mPaySubmitSucc;
    }

    public String getPrePayId() {
        return mPrePayId;
    }
}
