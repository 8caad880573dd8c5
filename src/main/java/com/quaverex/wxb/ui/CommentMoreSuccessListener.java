/*
 * Passes a successful load-more result unchanged to the activity's handleCommentResult, the same
 * method the load and refresh listeners call.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.api.TopicCommentResult;

class CommentMoreSuccessListener implements Response.Listener<TopicCommentResult> {
	CommentMoreSuccessListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onResponse(TopicCommentResult response) {
		activity.handleCommentResult(response);
	}

}
