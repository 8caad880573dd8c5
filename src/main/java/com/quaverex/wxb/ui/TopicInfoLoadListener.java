/*
 * Stores a loaded comment in the activity, binds it to the header views and puts the header on the
 * list.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment;

class TopicInfoLoadListener implements Response.Listener<Comment> {
	TopicInfoLoadListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onResponse(Comment response) {
		// A null response leaves the current comment and header as they are.
		if (response != null) {
			activity.comment = response;
			activity.bindComment();
			// Removing the header first keeps it from being added twice if this response arrives
			// again.
			activity.listView.removeHeaderView(activity.headerView);
			activity.listView.addHeaderView(activity.headerView);
		}
	}

}
