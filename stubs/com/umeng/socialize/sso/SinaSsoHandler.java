// Stand-in for Umeng's social SDK (Sina Weibo sign-on, which can't be had here).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(0x5A03);
    }
}
