/*
 * Takes a page of coin details and, when refresh is true, replaces the activity's coinDetails
 * list, or, when it is false, appends to it. It then redraws the adapter and, if the list ends up
 * empty, installs an inflated view_empty layout as the list's empty view.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.CoinDetail;

import java.util.ArrayList;

class CoinDetailResponseListener implements Response.Listener<ArrayList<CoinDetail>> {
    final CoinDetailActivity activity;
    final boolean refresh;

    CoinDetailResponseListener(CoinDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(ArrayList<CoinDetail> coinDetails) {
        // Runs before any data handling, so the refresh indicator stops even when the page is
        // empty.
        activity.pullListView.onRefreshComplete();

        if (refresh) {
            activity.coinDetails.clear();
            activity.coinDetails.addAll(coinDetails);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.coinDetails.addAll(coinDetails);
            activity.adapter.notifyDataSetChanged();
        }

        // Tests the merged list, not the page. An appended empty page keeps the existing items and
        // adds no empty view, while a refresh that returns zero items clears the list and installs
        // it.
        if (activity.coinDetails.size() == 0) {
            // 设置默认的空视图
            LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.view_empty, activity.pullListView, false);
            activity.pullListView.setEmptyView(v);
        }
    }
}
