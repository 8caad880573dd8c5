/*
 * Confirm-button handler for the payment-success dialog from PaymentStatusListener; it decides
 * between staying in the web view and closing it.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.api.PaymentResult;

class PaymentResultClickListener implements View.OnClickListener {

    final PaymentStatusListener parent;
    final PaymentResult result;
    final PayLoadingDialog dialog;

    PaymentResultClickListener(PaymentStatusListener parent,
                               PaymentResult result,
                               PayLoadingDialog dialog) {
        this.parent = parent;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // With a follow-up URL the activity loads that URL and the dialog is dismissed; with none
        // the activity finishes.
        if (!TextUtils.isEmpty(result.getBtnClickToUrl())) {
            parent.activity.loadStartUrl(result.getBtnClickToUrl());
            dialog.dismiss();

        } else {
            parent.activity.finish();
        }
    }
}
