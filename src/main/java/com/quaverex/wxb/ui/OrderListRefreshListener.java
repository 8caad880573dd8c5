/*
 * Maps the pull-to-refresh gestures onto the fragment's loadOrders: pulling down passes true as
 * the first argument and pulling up passes false, while both pass true as the second.
 */
package com.quaverex.wxb.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * <p/>
 * 订单列表刷新监听器
 */
class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadOrders(true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadOrders(false, true);
    }
}
