/*
 * Each time a dialog is shown, posts a DelayedDialogDismissTask that closes that dialog 3000 ms
 * later.
 */
package com.quaverex.wxb.ui;

import android.content.DialogInterface;
import android.os.Handler;

class DialogShowListener implements DialogInterface.OnShowListener {
	DialogShowListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	/**
	 * new Handler() binds to the calling thread's looper, so the dismissal runs on the thread that
	 * delivered onShow.
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		(new Handler())
				.postDelayed(new DelayedDialogDismissTask(this, dialog), 3000);
	}

}
