/*
 * Fills a WeChat PayReq with the app id, the prepay id the server returned, and a new nonce and
 * timestamp for each call.
 */
package com.quaverex.wxb.payment;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Builds WeChat's pay request for the prepay id that the server created for an order.
 */
class PayReqBuilder {

    static PayReq build(String prepayId) {
        PayReq req = new PayReq();
        req.appId = AppConstants.wxAppId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // System.nanoTime differs from call to call, so each request gets its own nonce string.
        req.nonceStr = ToastUtil.md5(String.valueOf(System.nanoTime()));
        // Seconds, not milliseconds: for example, 12345678 ms gives "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        return req;
    }
}
