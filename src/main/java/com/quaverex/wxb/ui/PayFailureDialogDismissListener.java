/*
 * Button handler for the failure dialog built by PayFailureDialogListener; a click dismisses that
 * dialog and nothing else, leaving the activity open.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * <p/>
 * 付款失败消失监听器
 */
class PayFailureDialogDismissListener implements View.OnClickListener {
    final PayFailureDialogListener parent;
    final MessageDialog dialog;

    PayFailureDialogDismissListener(PayFailureDialogListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
