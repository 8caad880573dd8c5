/*
 * Maps the two pull gestures of the history list to loadTopics: pulling down calls
 * loadTopics(true) and pulling up calls loadTopics(false), so a pull-down takes the same path as
 * the refresh button.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TopicDetailOfHistoryActivity activity;
	
	HistoryPullRefreshListener(TopicDetailOfHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
		activity.loadTopics(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
		activity.loadTopics(false);
	}
}
