/*
 * Receives each PayResult that WeChatPay reports for a payment attempt.
 */
package com.quaverex.wxb.payment;

public interface PayCallback {
    void onPayResult(PayResult result);
}
