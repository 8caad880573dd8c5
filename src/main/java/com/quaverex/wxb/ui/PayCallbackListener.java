/*
 * Receives a PayResult from the payment module and branches on its code.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.payment.PayCallback;
import com.quaverex.wxb.payment.PayResult;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 支付回调监听器
 */
class PayCallbackListener implements PayCallback {

    final PayActivity activity;

    PayCallbackListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(final PayResult result) {
        int code = result.getCode();
        // Code 0 sets paidWithBalance to 1 and calls requestPayment; any other code hides loading
        // and toasts the message, except code 7, which stays silent.
        if (code == 0) {
            activity.paidWithBalance = 1;
            activity.requestPayment();
        } else {
            activity.hideLoading();
            if (code != 7)
                ToastUtil.showToast(activity.context, result.getMessage());
        }
    }
}
