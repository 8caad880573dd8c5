/*
 * Button handler for the error dialog built by WebViewErrorListener; it only dismisses the dialog
 * and leaves the activity open.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ErrorDialogDismissClickListener implements View.OnClickListener {

    final WebViewErrorListener parent;
    final MessageDialog dialog;

    ErrorDialogDismissClickListener(WebViewErrorListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
