/*
 * Click handler that asks TopicOneCommentActivity to reload its comments through
 * loadComments(true).
 */
package com.quaverex.wxb.ui;

import android.view.View;

class CommentRefreshClickListener implements View.OnClickListener {
	final TopicOneCommentActivity activity;
	
	CommentRefreshClickListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.loadComments(true);
	}
}
