/*
 * Confirm-button handler for the pending-confirmation dialog shown by PayStatusPollListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * <p/>
 * 付款对话框关闭并结束点击监听器
 */
class PayDismissFinishClickListener implements View.OnClickListener {
    final PayStatusPollListener parent;
    final MessageDialog dialog;

    PayDismissFinishClickListener(PayStatusPollListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is dismissed first and then PayActivity is finished, closing the pay screen.
        dialog.dismiss();
        parent.activity.finish();
    }
}
