package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the "result" object of recharge/ask_price.
 */
public class RechargePrice {
    @SerializedName("head_pic")
    private String mHeadPicUrl;
    @SerializedName("need_pay")
    private float mTotalPrice;

    public String getHeadPicUrl() {
        return mHeadPicUrl;
    }

    /**
     * The cast truncates toward zero, so a need_pay of 19.99 is returned as 19.
     */
    public int getTotalPrice() {
        return (int) mTotalPrice;
    }
}
