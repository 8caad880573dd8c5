/*
 * On dialog show, schedules a DialogDismissTask so the dialog closes 3000 ms after appearing; the
 * fragment reference is stored but not read here.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * <p/>
 * 话题评论弹出框消失监听器
 */
class MyTopicCommentDialogShowListener implements DialogInterface.OnShowListener {
    final MyTopicCommentFragment fragment;

    MyTopicCommentDialogShowListener(MyTopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // The delay is in milliseconds, and the Handler uses the current thread's Looper.
        new Handler().postDelayed(new DialogDismissTask(this, dialog), 3000);
    }
}
