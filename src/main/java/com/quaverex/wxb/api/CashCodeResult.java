/*
 * Gson target for a result object, which fills the cash code from its cash_code key.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class CashCodeResult {

    @SerializedName("cash_code")
    private String mCashCode;

    public CashCodeResult() {

    }

    public String getCashCode() {
        return mCashCode;
    }
}
