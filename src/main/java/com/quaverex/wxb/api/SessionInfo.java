package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target pairing a numeric uid with its session token.
 */
public class SessionInfo {
    @SerializedName("uid")
    private long mUid;
    @SerializedName("token")
    private String mToken;

    public long getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }
}
