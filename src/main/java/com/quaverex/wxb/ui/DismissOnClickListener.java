/*
 * Dismisses the MessageDialog it was built with when the attached view is clicked;
 * ChargeInsuranceErrorListener attaches it to that dialog's right button.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final ChargeInsuranceErrorListener parent;
    final MessageDialog dialog;
    DismissOnClickListener(final ChargeInsuranceErrorListener src, MessageDialog msg) {
        this.parent = src;
        this.dialog = msg;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
