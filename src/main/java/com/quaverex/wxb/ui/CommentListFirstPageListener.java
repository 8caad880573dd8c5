/*
 * Takes the first page of comments and puts it at the top of the activity's shared comment list.
 * It keeps a reference to that page so later pages can be inserted after it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment2;

import java.util.ArrayList;

class CommentListFirstPageListener implements
		Response.Listener<ArrayList<Comment2>> {

	final CommentListActivity activity;

	CommentListFirstPageListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArrayList<Comment2> comments) {
		// The firstPageLoaded flag turns any later response into a no-op, so the first page is
		// inserted at most once.
		if (!activity.firstPageLoaded) {
			activity.firstPageLoaded = true;
			activity.firstPageComments = comments;
			activity.comments.addAll(0, comments);
			activity.commentAdapter.notifyDataSetChanged();
		}
	}
}
