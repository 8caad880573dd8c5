/*
 * Receives the outcome of a payment step: code 0 sets paidWithBalance to 1 and calls
 * requestPayment, while any other code hides loading and, except for code 7, toasts the message.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.quaverex.wxb.payment.PayCallback;
import com.quaverex.wxb.payment.PayResult;
import com.quaverex.wxb.util.ToastUtil;

class PayResultCallback implements PayCallback
{

    private final PayZhuanCheActivity activity;

    PayResultCallback(PayZhuanCheActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPayResult(PayResult result)
    {
        int resultCode = result.getCode();
        Log.e(this.activity.logTag, "onPayResult: " + resultCode);
        if (resultCode == 0)
        {
            // PayStatusResponseListener raises this same field on each unconfirmed status reply
            // and stops polling at 5 or more.
            this.activity.paidWithBalance = 1;
            this.activity.requestPayment();
        }
        else
        {
            this.activity.hideLoading();
            // Code 7 is not reported to the user
            if (resultCode != 7)
                ToastUtil.showToast(this.activity.context, result.getMessage());
        }
    }
}
