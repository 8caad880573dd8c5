/*
 * Handles a successful withdraw reply for WithdrawToWeixinFragment. A null body counts as
 * completion: the result screen opens with can_draw_to_wx true, an InsuranceProfileRequest is
 * queued, and the host activity finishes. A body with a non-empty cash code is passed to the host
 * callback if one is set, and a body without one is ignored.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.quaverex.wxb.api.CashCodeResult;
import com.quaverex.wxb.api.InsuranceProfileRequest;

class WeixinWithdrawResponseListener implements Response.Listener<CashCodeResult> {

    private final WithdrawToWeixinFragment fragment;

    WeixinWithdrawResponseListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CashCodeResult cashCodeResult) {
        if (cashCodeResult == null) {
            Intent intent = new Intent(fragment.activity, WithdrawToWeixinSuccessActivity.class);
            intent.putExtra("can_draw_to_wx", true);
            fragment.startActivity(intent);
            InsuranceProfileRequest request = new InsuranceProfileRequest(fragment.activity, null, null);
            fragment.requestQueue.add(request);
            fragment.getActivity().finish();
        } else {
            if (!TextUtils.isEmpty(cashCodeResult.getCashCode())) {
                if (fragment.host != null) {
                    fragment.host.onWithdrawInfo(cashCodeResult);
                }
            }
        }
    }
}
