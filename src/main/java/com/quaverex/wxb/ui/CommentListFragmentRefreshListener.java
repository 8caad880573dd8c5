package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListFragmentRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommentListFragment fragment;

	CommentListFragmentRefreshListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-down refresh reloads from the start.
	 */
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(true);
	}

	/**
	 * Pull-up loads the next page.
	 */
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(false);
	}
}
