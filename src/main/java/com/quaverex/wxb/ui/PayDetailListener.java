/*
 * Volley success callback for the price query: it stores the PriceAskResult in priceInfo,
 * refreshes the amounts shown and, when refresh is true, goes on to payWithSelected.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.PriceAskResult;

/**
 * <p/>
 * 支付细节监听器
 */
class PayDetailListener implements Response.Listener<PriceAskResult> {

    final PayActivity activity;
    final boolean refresh;

    PayDetailListener(PayActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(PriceAskResult info) {
        // Switches to the got-data status only while the content is hidden, so later responses do
        // not reset the view.
        if (activity.contentView.getVisibility() != View.VISIBLE) {
            activity.showStatus(LoadStatus.STATUS_GOT_DATA);
        }
        activity.priceInfo = info;
        activity.refreshAmounts();
        if (refresh) {
            activity.payWithSelected();
        }
    }
}
