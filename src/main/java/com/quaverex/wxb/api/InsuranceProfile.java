/*
 * Holds the fields Gson reads from the result object of the insura_profile reply, each mapped to
 * the JSON key in its annotation; keys absent from the reply leave 0 or null.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class InsuranceProfile {

   @SerializedName("rcoin")
    float mBalance;
    
    @SerializedName("vcoin")
    float mCoin;

    @SerializedName("bank_card")
    String mBankCard;
    
    @SerializedName("bank_addr")
    String mBankAddress;

    @SerializedName("bank_user")
    String mBankUserName;
    
    @SerializedName("bank_name")
    String mBankName;
}
