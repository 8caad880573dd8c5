/*
 * Button handler for the error dialog built by PayOrderErrorListener3; it only dismisses the
 * dialog and leaves the web page open.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class PayOrderDismissClickListener implements View.OnClickListener {

    final PayOrderErrorListener3 parent;
    final MessageDialog dialog;

    PayOrderDismissClickListener(PayOrderErrorListener3 parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
