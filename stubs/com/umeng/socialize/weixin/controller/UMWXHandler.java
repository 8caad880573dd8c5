// Stand-in for Umeng's social SDK (WeChat share and sign-on, which can't be had here). Whether
// WeChat is installed is asked of the package manager.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        // appId and appSecret are ignored here; Umeng's handler registers the app id with WeChat.
        super(0x5A04);
        this.context = context;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public boolean isClientInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
