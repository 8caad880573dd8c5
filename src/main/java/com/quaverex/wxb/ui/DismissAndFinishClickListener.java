/*
 * Closes the error dialog and then finishes the host activity. That activity must be a
 * SelectCustomActivity, or the cast throws.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {

    final InsuranceErrorFinishListener parent;
    final MessageDialog dialog;

    DismissAndFinishClickListener(InsuranceErrorFinishListener insuranceErrorFinishListener, MessageDialog messageDialog) {
        parent = insuranceErrorFinishListener;
        dialog=messageDialog;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is dismissed before its activity is finished.
        dialog.dismiss();
        ((SelectCustomActivity)parent.fragment.getActivity()).finish();
    }
}
