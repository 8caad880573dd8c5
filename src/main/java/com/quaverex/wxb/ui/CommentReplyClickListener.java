/*
 * On click, sends a DeleteCommentRequest for the activity's current comment id through the
 * activity's request queue, with FinishOnSuccessListener and IgnoreErrorListener as its callbacks.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.api.DeleteCommentRequest;

class CommentReplyClickListener implements View.OnClickListener {
	final TopicOneCommentActivity activity;
	
	CommentReplyClickListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		DeleteCommentRequest request = new DeleteCommentRequest(activity.context, activity.comment.getCmtId(),
				new FinishOnSuccessListener(this), new IgnoreErrorListener(this));
		// The listener itself is the tag, so the requests it queued can be cancelled together by
		// that tag.
		request.setTag(this);
		activity.requestQueue.add(request);
	}
}
