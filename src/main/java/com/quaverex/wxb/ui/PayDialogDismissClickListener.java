/*
 * Button handler for the error dialog built by PayErrorDialogListener; a click only dismisses that
 * dialog, and the parent is kept as a back-reference.
 */
package com.quaverex.wxb.ui;

import android.view.View;

/**
 * <p/>
 * 支付对话框消失点击监听器
 */
class PayDialogDismissClickListener implements View.OnClickListener {
    final PayErrorDialogListener parent;
    final MessageDialog dialog;

    PayDialogDismissClickListener(PayErrorDialogListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();

    }
}
