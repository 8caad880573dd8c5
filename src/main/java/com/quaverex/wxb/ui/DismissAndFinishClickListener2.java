package com.quaverex.wxb.ui;

import android.view.View;

/**
 * OK-button handler for the pending-confirmation dialog shown by PaymentStatusListener: it
 * dismisses the dialog first, then finishes the WebViewActivity held by that listener.
 */
class DismissAndFinishClickListener2 implements View.OnClickListener {

    final PaymentStatusListener parent;
    final MessageDialog dialog;

    DismissAndFinishClickListener2(PaymentStatusListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
