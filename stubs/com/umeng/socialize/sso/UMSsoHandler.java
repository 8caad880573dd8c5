// Stand-in for Umeng's social SDK (single sign-on with other apps, which can't be had here): no
// sign-in is ever in flight, so a result handed back finishes nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Empty here; Umeng's addToSocialSDK registers the handler in the service's config.
     */
    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
