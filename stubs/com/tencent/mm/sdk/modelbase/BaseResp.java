// Stand-in for the WeChat SDK (WeChat and its pay service, which can't be had here): WeChat's
// answer; errCode 0 is done, -1 failed, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

/**
 * No getType, transaction or openId, unlike the WeChat SDK's abstract BaseResp.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
}
