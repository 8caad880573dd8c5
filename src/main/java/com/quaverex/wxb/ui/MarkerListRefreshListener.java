/*
 * Reloads the map markers the same way whether the list is pulled down or pulled up.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarkerListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	final MarkerMapActivity activity;
	MarkerListRefreshListener(MarkerMapActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMarkers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMarkers();
	}
}
