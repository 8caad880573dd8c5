package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

/**
 * Both pull directions reload the whole list.
 */
class FreeInsurancePullRefreshListener implements n<ListView> {

    final FreeInsuranceFragment fragment;

    FreeInsurancePullRefreshListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
