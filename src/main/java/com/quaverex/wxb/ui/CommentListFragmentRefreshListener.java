/*
 * Routes pull-to-refresh gestures to the fragment's comment loading. Pulling down calls
 * loadComments(true) and pulling up calls loadComments(false).
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListFragmentRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommentListFragment fragment;

	CommentListFragmentRefreshListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(false);
	}
}
