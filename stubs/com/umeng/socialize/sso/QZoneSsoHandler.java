// Stand-in for Umeng's social SDK (QZone sign-on, which can't be had here).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        // appId and appKey are ignored here; Umeng's handler uses them to sign in through QQ.
        super(0x5A02);
    }
}
