/*
 * Click handler for the button of the dialog shown when payment polling gives up. It dismisses the
 * dialog and then finishes the bridge's activity, which closes the page.
 */
package com.quaverex.wxb;

import android.view.View;

import com.quaverex.wxb.ui.MessageDialog;

class DialogDismissListener implements View.OnClickListener {
    final PayResultCallback payCallback;
    final MessageDialog dialog;

    DialogDismissListener(PayResultCallback payCallback, MessageDialog dialog) {
        this.payCallback = payCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        payCallback.bridge.activity.finish();
    }
}
