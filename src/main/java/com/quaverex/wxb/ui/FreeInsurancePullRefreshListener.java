/*
 * Pull-to-refresh callbacks for the fragment's list: pulling down and pulling up both call the
 * fragment's loadData, so the two gestures behave the same here.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FreeInsurancePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FreeInsuranceFragment fragment;

    FreeInsurancePullRefreshListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadData();
    }
}
