/*
 * Pull-to-refresh handler for the fragment's list: pulling down and pulling up both call the
 * fragment's loadData, so the two directions behave the same here.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DayDayHaveRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final DayDayHaveFragment fragment;

    DayDayHaveRefreshListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.loadData();
    }
}
