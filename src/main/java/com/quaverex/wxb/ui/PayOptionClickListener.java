/*
 * Click handler that checks wechat_radio in payMethodGroup whenever balanceRadio is unchecked; if
 * balanceRadio is checked the click does nothing.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.R;

/**
 * <p/>
 * 支付选项点击监听器
 */
class PayOptionClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayOptionClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.balanceRadio.isChecked()) {
            activity.payMethodGroup.check(R.id.wechat_radio);
        }
    }
}
