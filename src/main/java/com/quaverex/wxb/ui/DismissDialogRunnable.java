/*
 * Runnable that dismisses the dialog it was built with; CurrentTopicDialogListener posts it with a
 * three-second delay.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

class DismissDialogRunnable implements Runnable {
    private final CurrentTopicDialogListener listener;
    private final DialogInterface dialog;

    DismissDialogRunnable(CurrentTopicDialogListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
