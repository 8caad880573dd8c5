/*
 * Click handler for the pay button that ignores the view and starts the flow by calling loadOrder
 * on the activity.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * <p/>
 * 支付按钮点击监听器
 */
class PayButtonClickListener implements View.OnClickListener {

    final PayActivity activity;

    PayButtonClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.loadOrder();
    }
}
