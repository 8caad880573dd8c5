/*
 * Re-enables withdrawal on WithdrawToWeixinFragment after a successful reply. It shows the
 * verification layout, makes submit clickable at full alpha 255 and hides the hint, undoing what
 * LastWithdrawErrorListener sets.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;

class WeixinButtonStateListener implements Response.Listener<Void> {
    private final WithdrawToWeixinFragment fragment;

    WeixinButtonStateListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Void aVoid) {
        fragment.verifyLayout.setVisibility(View.VISIBLE);
        fragment.submitButton.setClickable(true);
        fragment.submitButton.getBackground().setAlpha(255);
        fragment.hintText.setVisibility(View.GONE);
    }
}
