/*
 * Finishes the comment screen once the auto-dismissing success dialog closes, reaching the
 * activity through the success listener that showed the dialog.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

class CommentDismissListener implements DialogInterface.OnDismissListener {
    final CommentSubmitSuccessListener successListener;

    CommentDismissListener(CommentSubmitSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        successListener.activity.finish();
    }
}
