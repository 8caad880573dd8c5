package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DayDayHaveRefreshListener implements com.handmark.pulltorefresh.library.n<ListView> {
    private final DayDayHaveFragment fragment;

    DayDayHaveRefreshListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.refreshData();
    }

    @Override
    public void b(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        fragment.refreshData();
    }
}
