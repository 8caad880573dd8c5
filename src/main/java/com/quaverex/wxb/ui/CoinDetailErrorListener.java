package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Calls onRefreshComplete() as the success path does, then toasts the error message; the list data stays as it
 * was.
 */
class CoinDetailErrorListener implements Response.ErrorListener {
    final CoinDetailActivity activity;

    CoinDetailErrorListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.pullListView.onRefreshComplete();
        ToastUtil.showToast(activity.context, ApiHelper.toApiError(volleyError).getErrorMessage());
    }
}
