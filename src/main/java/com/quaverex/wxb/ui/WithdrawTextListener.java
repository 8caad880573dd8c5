package com.quaverex.wxb.ui;

import com.quaverex.wxb.view.TextResultListener;

/**
 * Copies each text result straight into the fragment's result view.
 */
class WithdrawTextListener implements TextResultListener {

    private final WithdrawToWeixinFragment fragment;

    WithdrawTextListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        fragment.resultText.setText(result);
    }
}
