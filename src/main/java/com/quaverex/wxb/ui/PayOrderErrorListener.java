/*
 * Volley error callback for a PayActivity request: it toasts the API error message and then shows
 * the no-network status, whatever the current view.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 支付订单错误监听器
 */
class PayOrderErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayOrderErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
        activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
    }


}
