/*
 * Maps the two pull gestures on the coin detail list to CoinDetailActivity.loadCoinDetails, with
 * no checks of its own: pulling down passes true and pulling up passes false.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CoinDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CoinDetailActivity activity;

    CoinDetailRefreshListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCoinDetails(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCoinDetails(false);
    }
}
