/*
 * Reacts to a payment outcome delivered through PayCallback: success starts the order-status check
 * for orderId, and any other outcome ends the loading state.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.quaverex.wxb.payment.PayCallback;
import com.quaverex.wxb.payment.PayResult;
import com.quaverex.wxb.util.ToastUtil;

class PayResultListener implements PayCallback {

    final WebViewActivity activity;
    final String orderId;

    PayResultListener(WebViewActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onPayResult(PayResult result) {
        int code = result.getCode();

        Log.e(WebViewActivity.TAG, "onPayResult: " + code);

        // Code 0 sets statusCode to 1, the starting count that PaymentStatusListener works from,
        // and keeps the loading indicator up.
        if (code == 0) {
            activity.statusCode = 1;
            activity.requestPage(orderId);
            return;

        } else {
            activity.hideLoading();
        }

        // Every non-zero code except 7 is reported with the result's message.
        if (code != 7) {
            ToastUtil.showToast(activity.context, result.getMessage());
        }
    }
}
