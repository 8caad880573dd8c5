/*
 * Runnable that closes a dialog when run; MyTopicCommentDialogAutoDismissListener posts it to a
 * Handler so the dialog dismisses 3000 ms after showing.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;

/**
 * <p/>
 * 对话框自动消失任务
 */
class AutoDismissDialogTask implements Runnable {
    final MyTopicCommentDialogAutoDismissListener parent;
    final DialogInterface dialog;

    AutoDismissDialogTask(MyTopicCommentDialogAutoDismissListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
