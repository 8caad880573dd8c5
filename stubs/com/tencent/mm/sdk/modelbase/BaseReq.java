// Stand-in for the WeChat SDK (WeChat and its pay service, which can't be had here): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the WeChat SDK's abstract class, there is no getType or transaction here.
 */
public class BaseReq {
}
