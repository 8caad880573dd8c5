/*
 * Runnable that dismisses the given dialog when run; MyTopicCommentDialogShowListener posts it to
 * a Handler 3000 ms after the dialog is shown.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

/**
 * <p/>
 * 对话框消失任务
 */
class DialogDismissTask implements Runnable {
    final MyTopicCommentDialogShowListener parent;
    final DialogInterface dialog;

    DialogDismissTask(MyTopicCommentDialogShowListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
