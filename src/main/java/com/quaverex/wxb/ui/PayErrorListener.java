/*
 * Volley error callback that toasts the API error message, then puts PayActivity into its
 * no-network status.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 支付错误监听器
 */
class PayErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorListener(PayActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
            // Unlike PayLoadErrorListener, this switches status every time, even when content is
            // already visible.
            activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
        }

}
