package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CurrentTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CurrentTopicFragment fragment;

	CurrentTopicRefreshListener(CurrentTopicFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-down refresh reloads from the start.
	 */
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTopics(true);
	}

	/**
	 * Pull-up loads the next page.
	 */
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTopics(false);
	}
}
