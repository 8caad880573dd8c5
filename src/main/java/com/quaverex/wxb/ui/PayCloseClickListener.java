/*
 * Close-button handler for the success dialog built by PayStatusPollListener: it opens the paid
 * order by orderId, then finishes PayActivity.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class PayCloseClickListener implements View.OnClickListener {
    final PayStatusPollListener parent;

    PayCloseClickListener(PayStatusPollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        IntentNavigator.openOrder(parent.activity.context, parent.activity.orderId);
        parent.activity.finish();
    }
}
