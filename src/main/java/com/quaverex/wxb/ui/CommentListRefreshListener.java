/*
 * Routes pull-to-refresh gestures to the activity's comment loading. Pulling down calls
 * loadComments(true) and pulling up calls loadComments(false).
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommentListActivity activity;

	CommentListRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(false);
	}
}
