/*
 * Click handler that sends the user to the main screen through IntentNavigator.startMain, passing
 * 0 as the second argument and ignoring the clicked view.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

/**
 * <p/>
 * 订单列表点击监听器
 */
class OrderListClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    OrderListClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startMain(fragment.context, 0);
    }
}
