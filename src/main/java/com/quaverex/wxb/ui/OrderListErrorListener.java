/*
 * Volley error callback for order list loads; the refresh flag decides whether the error message
 * is toasted.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 订单列表错误监听器
 */
class OrderListErrorListener implements Response.ErrorListener {
    final OrderListFragment fragment;
    final boolean refresh;

    OrderListErrorListener(OrderListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // When listView is null, nothing is done, so an error that arrives without a list view
        // touches no UI.
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
            fragment.showEmptyView();
            // Only refresh requests show a toast; with refresh false, a failure just ends the
            // indicator and updates the empty view.
            if (refresh) {
                ToastUtil.showToast(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
            }
        }
    }
}
