/*
 * Handles a payment result: code 0 starts an order status request, and any other code hides the
 * loading indicator and, except for code 7, shows the result message as a toast.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.payment.PayCallback;
import com.quaverex.wxb.payment.PayResult;
import com.quaverex.wxb.util.ToastUtil;

class PayResultCallback2 implements PayCallback {
    final JsBridge bridge;
    final String orderId;
    final String token;

    PayResultCallback2(JsBridge bridge, String orderId, String token) {
        this.bridge = bridge;
        this.orderId = orderId;
        this.token = token;
    }

    @Override
    public void onPayResult(PayResult result) {
        int code = result.getCode();
        if (code == 0) {
            // Sets the bridge's shared retry counter to 1 before it requests the status for the
            // same order id and token.
            bridge.payRetryCount = 1;
            bridge.requestPayStatus(orderId, token);
        } else {
            bridge.activity.hideLoading();
            // code 7 is reported without a toast
            if (code != 7) {
                ToastUtil.showToast(bridge.activity, result.getMessage());
            }
        }
    }
}
