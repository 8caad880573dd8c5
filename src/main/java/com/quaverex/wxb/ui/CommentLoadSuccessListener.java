/*
 * Passes a successful comment-load result straight to the activity's handleCommentResult.
 * CommentMoreSuccessListener and CommentRefreshSuccessListener do exactly the same.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.api.TopicCommentResult;

class CommentLoadSuccessListener implements Response.Listener<TopicCommentResult> {
	CommentLoadSuccessListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onResponse(TopicCommentResult response) {
		activity.handleCommentResult(response);
	}

}
