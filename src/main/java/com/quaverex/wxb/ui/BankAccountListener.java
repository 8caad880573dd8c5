/*
 * Applies the withdrawal limits from a BankAccountResponse to WithdrawToBankFragment: both are
 * stored on the fragment and shown as a range in the amount field's hint.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.BankAccountResponse;

class BankAccountListener implements Response.Listener<BankAccountResponse> {

    final WithdrawToBankFragment fragment;

    BankAccountListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BankAccountResponse bankAccountResponse) {
        // statusIndex receives the minimum amount and requestCount the maximum.
        fragment.statusIndex = bankAccountResponse.getData().getMinAmount();
        fragment.requestCount = bankAccountResponse.getData().getMaxAmount();

        // A minimum of 10 and a maximum of 5000 put "10-5000" into the %1$s slot of the hint.
        fragment.amountInput.setHint(String.format(
                "银行提现金额必须在%1$s元", fragment.statusIndex + "-" + fragment.requestCount));
    }
}
