/*
 * Routes pull-to-refresh gestures to the fragment's topic loading. Pulling down calls
 * loadTopics(true) and pulling up calls loadTopics(false).
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CurrentTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CurrentTopicFragment fragment;

	CurrentTopicRefreshListener(CurrentTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTopics(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTopics(false);
	}
}
