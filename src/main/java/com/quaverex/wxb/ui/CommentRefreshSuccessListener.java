/*
 * Passes a successful refresh result unchanged to the activity's handleCommentResult, so a
 * refresh, a first load and a load-more all end in the same handling.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.api.TopicCommentResult;

class CommentRefreshSuccessListener implements Response.Listener<TopicCommentResult> {
	CommentRefreshSuccessListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onResponse(TopicCommentResult response) {
		activity.handleCommentResult(response);
	}

}
