/*
 * Volley success callback that stores the returned InsuranceOrder on PayActivity and only then
 * loads its price, so the order is set before the price query.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceOrder;

class PayOrderListener implements Response.Listener<InsuranceOrder> {
    final PayActivity activity;

    PayOrderListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InsuranceOrder response) {
        activity.order = response;
        activity.loadOrderPrice();
    }


}
