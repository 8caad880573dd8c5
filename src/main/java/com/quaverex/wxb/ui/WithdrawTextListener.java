/*
 * Copies a string delivered through StringResultListener into WithdrawToWeixinFragment's SMS code
 * field, replacing whatever text it held.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.view.StringResultListener;

class WithdrawTextListener implements StringResultListener {

    private final WithdrawToWeixinFragment fragment;

    WithdrawTextListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        fragment.smsCodeInput.setText(result);
    }
}
