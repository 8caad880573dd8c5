/*
 * Click handler that forwards every tap on its view to the owning WithdrawToBankFragment's
 * onAction, passing nothing about the view.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class WithdrawToBankClickListener implements View.OnClickListener {

    final WithdrawToBankFragment fragment;

    WithdrawToBankClickListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAction();
    }
}
