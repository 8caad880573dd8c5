package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads with true and replaces the list. Pull up passes false and appends the
 * next page.
 */
class TopicCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyTopicCommentFragment fragment;

	TopicCommentRefreshListener(MyTopicCommentFragment f) {
		this.fragment = f;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(true);
	}
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(false);
	}
}
