/*
 * Holds the profile fields Gson reads from the result object of the profile reply, each mapped by
 * its annotation, for UserProfileListener to copy into UserInfo2. Keys absent from the reply leave
 * 0 or null.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class UserProfile {

    @SerializedName("portrait_URL")
    String mHeadUrl;
    
    @SerializedName("phone")
    String mPhone;
    
    @SerializedName("realname")
    String mRealName;
    
    @SerializedName("nickname")
    String mNickName;
    
    @SerializedName("id_card")
    String mIdCard;
    
    @SerializedName("addr")
    String mAddress;
    
    @SerializedName("sex")
    int mSex;
    
    @SerializedName("birthday")
    long mBirthday;
    
    @SerializedName("tab_count")
    int mTabCount;
    
    @SerializedName("tab_name_array")
    List<String> mTabNameArray;
}
