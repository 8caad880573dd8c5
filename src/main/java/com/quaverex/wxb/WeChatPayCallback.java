/*
 * Receives the WeChat Pay outcome for one order and callback id, and hands a success on to the
 * bridge's order polling.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.payment.PayCallback;
import com.quaverex.wxb.payment.PayResult;
import com.quaverex.wxb.util.ToastUtil;

class WeChatPayCallback implements PayCallback {
    final JsBridge2 outer;
    final String orderId;
    final String callbackId;

    WeChatPayCallback(JsBridge2 outer, String orderId, String callbackId) {
        this.outer = outer;
        this.orderId = orderId;
        this.callbackId = callbackId;
    }

    @Override
    public void onPayResult(PayResult payResult) {
        int code = payResult.getCode();
        // Code 0 starts order polling with payRetries at 1, the same way handlePayResult does, so
        // the page is answered only once the order status reports it as paid.
        if (code == 0) {
            // 轮询支付结果
            outer.payRetries = 1;
            outer.queryOrderStatus(orderId, callbackId);
        } else {
            outer.activity.hideLoading();
            // Any non-zero code hides the loading indicator. Every non-zero code except 7 also
            // shows the result's message as a toast.
            if (code != 7) {
                ToastUtil.show(outer.activity, payResult.getMessage());
            }
        }
    }
}
