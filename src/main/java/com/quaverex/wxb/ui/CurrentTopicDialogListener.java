/*
 * Makes a dialog close itself: once shown, a dismiss task is posted to run three seconds later.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;
import android.os.Handler;

class CurrentTopicDialogListener implements DialogInterface.OnShowListener {
    private final CurrentTopicFragment fragment;

    CurrentTopicDialogListener(CurrentTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        new Handler().postDelayed(new DismissDialogRunnable(this, dialog), 3000L);
    }
}
