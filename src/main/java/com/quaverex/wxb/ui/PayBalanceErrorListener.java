/*
 * Volley error callback that toasts the API error message and then switches PayActivity to its
 * no-network status view.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 余额错误监听器
 */
class PayBalanceErrorListener implements Response.ErrorListener {
        final PayActivity activity;

        PayBalanceErrorListener(PayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
            // Runs after the toast whatever the error type, so any failure replaces the content
            // with the no-network status.
            activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
        }


}
