package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull directions reload the full marker list.
 */
class MarkerListRefreshListener implements com.handmark.pulltorefresh.library.n<ListView>
{

	final MarkerMapActivity activity;
	MarkerListRefreshListener(MarkerMapActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadMarkers();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadMarkers();
	}
}
