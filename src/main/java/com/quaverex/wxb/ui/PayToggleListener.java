/*
 * Checked-change handler that calls submitPayment(false) on every change, ignoring which button
 * changed and its checked state.
 */
package com.quaverex.wxb.ui;

import android.widget.CompoundButton;

/**
 * <p/>
 * 支付切换监听器
 */
class PayToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    PayToggleListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitPayment(false);
    }
}
