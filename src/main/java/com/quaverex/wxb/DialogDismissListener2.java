/*
 * Handles the confirm button of the dialog that appears when payment polling runs out. It
 * dismisses the dialog and then finishes the bridge's activity.
 */
package com.quaverex.wxb;

import android.view.View;

import com.quaverex.wxb.ui.MessageDialog;

class DialogDismissListener2 implements View.OnClickListener {
    final OrderPollListener outer;
    final MessageDialog dialog;

    DialogDismissListener2(OrderPollListener outer, MessageDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        outer.outer.activity.finish();
    }
}
