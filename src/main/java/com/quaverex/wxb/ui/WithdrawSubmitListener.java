/*
 * After a successful bank withdrawal, it sends an insurance-profile request without result
 * listeners, opens the success screen with the amount, and finishes the hosting activity.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.quaverex.wxb.api.InsuranceProfileRequest;

class WithdrawSubmitListener implements Response.Listener<Void> {

    final WithdrawToBankFragment fragment;
    final float amount;

    WithdrawSubmitListener(WithdrawToBankFragment fragment, float amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onResponse(Void aVoid) {
        InsuranceProfileRequest request1 = new
                InsuranceProfileRequest(fragment.context, null, null);

        fragment.requestQueue.add(request1);

        Intent intent = new Intent(fragment.context, WithdrawToBankSuccessActivity.class);
        // The amount is stored as a float extra, so the receiving screen has to read it with
        // getFloatExtra.
        intent.putExtra("extra_with_draw_money", amount);
        fragment.startActivity(intent);

        fragment.getActivity().finish();
    }
}
