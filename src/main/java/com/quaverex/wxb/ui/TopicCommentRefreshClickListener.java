/*
 * Retry click that reloads the comments with true, which replaces the current list rather than
 * adding to it.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class TopicCommentRefreshClickListener implements View.OnClickListener {
	final MyTopicCommentFragment fragment;

	TopicCommentRefreshClickListener(MyTopicCommentFragment f) {
		this.fragment = f;
	}
	@Override
	public void onClick(View v) {
		fragment.loadComments(true);
	}
}
