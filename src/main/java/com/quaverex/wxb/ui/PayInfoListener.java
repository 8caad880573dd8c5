/*
 * Volley success callback that stores the InsuranceProduct in paymentAmounts, then binds the order
 * and calls submitPayment(false).
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;

/**
 * <p/>
 * 支付信息监听器
 */
class PayInfoListener implements Response.Listener<InsuranceProduct> {
        final PayActivity activity;

        PayInfoListener(PayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(InsuranceProduct response) {
            activity.paymentAmounts = response;
            // The field is assigned before bindOrder and submitPayment run, and that order is kept
            // here.
            activity.bindOrder();
            activity.submitPayment(false);
        }


}
