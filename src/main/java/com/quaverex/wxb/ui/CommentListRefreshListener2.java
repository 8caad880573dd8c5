/*
 * Turns the list's pull gestures into calls to the activity's loadComments, passing a different
 * flag for each direction.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	CommentListRefreshListener2(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-down gesture loads with true and the pull-up gesture loads with false.
		activity.loadComments(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments(false);
	}

}
