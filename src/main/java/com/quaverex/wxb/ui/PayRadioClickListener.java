/*
 * Click handler that checks alipay_radio in payMethodGroup when alipayRadio is not already
 * checked, and otherwise does nothing.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.R;

/**
 * <p/>
 * 支付单选框点击监听器
 */
class PayRadioClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayRadioClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.alipayRadio.isChecked()) {
            activity.payMethodGroup.check(R.id.alipay_radio);
        }
    }
}
