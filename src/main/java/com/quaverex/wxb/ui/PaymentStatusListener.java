/*
 * Handles each order-status response while a payment is being confirmed, using activity.statusCode
 * as a poll counter that PayResultListener, WeixinPayOrderListener and WebViewErrorListener also
 * set.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.PaymentResult;
import com.quaverex.wxb.util.ToastUtil;

class PaymentStatusListener implements Response.Listener<PaymentResult> {

    final WebViewActivity activity;

    PaymentStatusListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final PaymentResult paymentResult) {

        // A confirmed payment resets the counter and shows PayLoadingDialog; its confirm_btn is
        // looked up after show() and given a PaymentResultClickListener.
        if (paymentResult.isPaySuccess()) {
            activity.statusCode = 0;
            activity.hideLoading();

            PayLoadingDialog payLoadingDialog = new PayLoadingDialog(activity.context, paymentResult);
            payLoadingDialog.show();
            ToastUtil.setupDialog(activity.context, payLoadingDialog);

            View okBtn = payLoadingDialog.findViewById(R.id.confirm_btn);
            okBtn.setOnClickListener(new PaymentResultClickListener(this, paymentResult, payLoadingDialog));

        } else {
            // Starting from 1, unconfirmed responses at counts 1 to 4 each post delayedTask 3 s
            // later; the fifth one resets the counter and reports the payment as made but awaiting
            // confirmation.
            if (activity.statusCode >= 5) {
                activity.statusCode = 0;
                activity.hideLoading();

                MessageDialog messageDialog = new MessageDialog(activity.context);
                messageDialog.show();
                ToastUtil.setupDialog(activity.context, messageDialog);

                messageDialog.setMessage("支付成功，订单待确认");
                messageDialog.setRightButton("确定", new DismissAndFinishClickListener2(this, messageDialog));

            } else {
                activity.statusCode++;
                activity.mainHandler.postDelayed(activity.delayedTask, 3000);
            }
        }
    }
}
