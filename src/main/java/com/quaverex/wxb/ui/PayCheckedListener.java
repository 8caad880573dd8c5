/*
 * Checked-change handler that calls submitPayment(false) on every change, ignoring which button
 * changed and its new state.
 */
package com.quaverex.wxb.ui;

import android.widget.CompoundButton;

class PayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    PayCheckedListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitPayment(false);
    }
}
