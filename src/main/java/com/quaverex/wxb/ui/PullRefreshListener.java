/*
 * Maps pull gestures on MarkerMapOfListModeActivity's list to loadData. Pulling down calls
 * loadData(true) and pulling up calls loadData(false), so the activity receives the refresh flag
 * for each direction.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MarkerMapOfListModeActivity activity;

    PullRefreshListener(MarkerMapOfListModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(false);
    }
}
