/*
 * Retries the fragment's comment load, using the same true flag as a pull-down refresh.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class CommentListFragmentRetryClickListener implements View.OnClickListener {

	final CommentListFragment fragment;

	CommentListFragmentRetryClickListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.loadComments(true);
	}
}
