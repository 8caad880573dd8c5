/*
 * Click handler that only finishes the WithdrawToBankSuccessActivity it was given, closing that
 * success screen when the attached view is tapped.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class BankWithdrawCloseListener implements View.OnClickListener {

    private final WithdrawToBankSuccessActivity activity;

    BankWithdrawCloseListener(WithdrawToBankSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
