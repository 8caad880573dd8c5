/*
 * Makes a dialog close itself: on show it posts an AutoDismissDialogTask to a new Handler, which
 * dismisses the dialog 3000 ms later.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * <p/>
 * 话题弹出框自动消失监听器
 */
class MyTopicCommentDialogAutoDismissListener implements DialogInterface.OnShowListener {
    final MyTopicCommentFragment fragment;

    MyTopicCommentDialogAutoDismissListener(MyTopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // new Handler() binds to the calling thread's Looper, so onShow must run on a looper
        // thread such as the UI thread.
        new Handler().postDelayed(new AutoDismissDialogTask(this, dialog), 3000);
    }
}
