/*
 * Only closes the error dialog built by InsuranceErrorListener, so the user stays on the current
 * screen.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final InsuranceErrorListener parent;
    final MessageDialog dialog;

    DismissClickListener(InsuranceErrorListener insuranceErrorListener, MessageDialog messageDialog) {
        parent = insuranceErrorListener;
        dialog=messageDialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
