package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;
import com.quaverex.wxb.config.InsuranceProduct;

/**
 * Gson model for the "result" object of recharge/ask_price, which names the plan priced too.
 */
public class RechargePrice extends InsuranceProduct {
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
