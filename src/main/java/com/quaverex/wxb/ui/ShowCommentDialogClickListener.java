/*
 * Opens a ReportDialog for the current comment's id on click. activity.comment must already be
 * loaded, for example by TopicInfoLoadListener.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ShowCommentDialogClickListener implements View.OnClickListener {
	ShowCommentDialogClickListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onClick(View v) {
		ReportDialog dialog = new ReportDialog(activity.context, activity.comment.getCmtId());
		dialog.show();
	}

}
