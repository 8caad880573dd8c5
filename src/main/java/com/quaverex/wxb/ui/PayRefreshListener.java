/*
 * Volley success callback that ignores the InsuranceProfile body and calls loadPayInfo, using the
 * response only as a signal to reload.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.api.InsuranceProfile;

/**
 * <p/>
 * 付款刷新监听器
 */
class PayRefreshListener implements Response.Listener<InsuranceProfile> {
    final PayActivity activity;

    PayRefreshListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InsuranceProfile response) {
        activity.loadPayInfo();
    }


}
