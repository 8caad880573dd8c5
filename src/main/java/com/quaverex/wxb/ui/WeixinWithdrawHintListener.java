/*
 * Sets WithdrawToWeixinFragment's allowed amount range from the bank-account reply, storing the
 * minimum in requestCode and the maximum in sourceType.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.BankAccountResponse;

class WeixinWithdrawHintListener implements Response.Listener<BankAccountResponse> {

    private final WithdrawToWeixinFragment fragment;

    WeixinWithdrawHintListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BankAccountResponse bankAccountResponse) {
        fragment.requestCode = bankAccountResponse.getWithdrawRange().getMin();
        fragment.sourceType = bankAccountResponse.getWithdrawRange().getMax();
        // For example, a range of 1 to 200 fills the hint's placeholder with 1-200.
        fragment.amountInput.setHint(String.format("微信提现金额必须在%1$s元", fragment.requestCode + "-" + fragment.sourceType));
    }
}
