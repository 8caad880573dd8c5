/*
 * Gson target for registration results: uid, token and password, all as strings, with getters only
 * for uid and password.
 */
package com.quaverex.wxb.api;

import com.google.gson.annotations.SerializedName;

public class RegisterResult {
    @SerializedName("uid")
    private String mUid;
    @SerializedName("token")
    private String mToken;
    @SerializedName("password")
    private String mPassword;

    public String getUid() {
        return mUid;
    }

    public String getPassword() {
        return mPassword;
    }
}
