/*
 * Click handler that opens the wallet screen through IntentNavigator, using the fragment's
 * context.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class DayDayHaveOpenClickListener implements View.OnClickListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveOpenClickListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.openWallet(fragment.context);
    }
}
