/*
 * Volley success callback that merges a page of orders into the fragment's orders list, replacing
 * it on refresh and appending otherwise, then updates the adapter, the empty view and the list
 * height.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceOrder;

import java.util.ArrayList;

/**
 * <p/>
 * 订单列表加载监听器
 */
class OrderListLoadListener implements Response.Listener<ArrayList<InsuranceOrder>> {
    final OrderListFragment fragment;
    final boolean refresh;

    OrderListLoadListener(OrderListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(ArrayList<InsuranceOrder> resp) {
        // The list view may be null; the data merge below still runs in that case.
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }

        if (refresh) {
            // Clearing before addAll makes a refresh replace the list, so a 3-item response leaves
            // exactly 3 orders.
            fragment.orders.clear();
            fragment.orders.addAll(resp);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // Appending keeps earlier pages, so 10 existing orders plus 5 new ones give 15.
            fragment.orders.addAll(resp);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }

        // Runs after the data change so the empty view and the height reflect the new count.
        fragment.showEmptyView();
        fragment.adjustListHeight();
    }
}
