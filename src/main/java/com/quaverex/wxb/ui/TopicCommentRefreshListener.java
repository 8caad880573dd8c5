package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down (a) reloads with true and replaces the list. Pull up (b) passes false and appends the
 * next page.
 */
class TopicCommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyTopicCommentFragment fragment;

	TopicCommentRefreshListener(MyTopicCommentFragment f) {
		this.fragment = f;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(true);
	}
	@Override
	public void b(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadComments(false);
	}
}
