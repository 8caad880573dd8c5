// Stand-in for Umeng's social SDK (share and sign-in services, which can't be had here): the platforms.
package com.umeng.socialize.bean;

/**
 * Only four of Umeng's platforms; SINA, SMS, EMAIL and others are absent.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ
}
