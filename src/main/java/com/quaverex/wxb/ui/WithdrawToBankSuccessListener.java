/*
 * Success callback for an InsuranceProfile request from WithdrawToBankFragment; the response is
 * received and discarded, so nothing in the fragment changes.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.api.InsuranceProfile;

class WithdrawToBankSuccessListener implements Response.Listener<InsuranceProfile> {

    final WithdrawToBankFragment fragment;

    WithdrawToBankSuccessListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(InsuranceProfile insuranceProfile) {
    }
}
