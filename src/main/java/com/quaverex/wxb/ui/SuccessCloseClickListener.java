/*
 * Close handler for the withdraw result screen. It opens the main screen through
 * IntentNavigator.startMain with argument 0, then finishes WithdrawToWeixinSuccessActivity so it
 * leaves the back stack.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class SuccessCloseClickListener implements View.OnClickListener {

    private final WithdrawToWeixinSuccessActivity activity;

    SuccessCloseClickListener(WithdrawToWeixinSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startMain(activity.context, 0);
        activity.finish();
    }
}
