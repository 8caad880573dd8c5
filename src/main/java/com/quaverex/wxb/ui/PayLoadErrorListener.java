/*
 * Volley error callback for a payment load: it hides loading, toasts the error, falls back to the
 * no-network status when content is hidden, and clears both toggles for positive error codes.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 支付加载错误监听器
 */
class PayLoadErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayLoadErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();

        ErrorInfo info = ApiHelper.toApiError(error);
        ToastUtil.showToast(activity.context, info.getErrorMessage());

        // Only replaces the view when content was never shown, so an error after loading keeps the
        // form visible.
        if (activity.contentView.getVisibility() != View.VISIBLE) {
            activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
        }
        // An error code above 0 unchecks balanceToggle and coinToggle; codes of 0 or below leave
        // both toggles as they are.
        if (info.getErrorCode() > 0) {
            activity.balanceToggle.setChecked(false);
            activity.coinToggle.setChecked(false);
        }


    }
}
