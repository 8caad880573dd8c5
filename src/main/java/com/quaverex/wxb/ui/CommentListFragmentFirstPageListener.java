/*
 * Takes the fragment's first page of comments and inserts it at the top of the shared list. It
 * keeps that page so later pages can be placed after it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.Comment2;

import java.util.ArrayList;

class CommentListFragmentFirstPageListener implements
		Response.Listener<ArrayList<Comment2>> {

	final CommentListFragment fragment;

	CommentListFragmentFirstPageListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ArrayList<Comment2> comments) {
		// The firstPageLoaded flag makes repeated responses no-ops, so the first page is never
		// inserted twice.
		if (!fragment.firstPageLoaded) {
			fragment.firstPageLoaded = true;
			fragment.firstPageComments = comments;
			fragment.comments.addAll(0, comments);
			fragment.commentAdapter.notifyDataSetChanged();
		}
	}
}
