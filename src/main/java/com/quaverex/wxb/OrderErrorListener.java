/*
 * Handles a failed order status poll. It hides the loading indicator, resets payRetries to 0 so
 * the next polling run starts fresh, and shows the error message produced by ApiHelper as a toast.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class OrderErrorListener implements com.android.volley.Response.ErrorListener {
    final JsBridge2 outer;

    OrderErrorListener(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        outer.activity.hideLoading();
        outer.payRetries = 0;
        ErrorInfo errorInfo = ApiHelper.toApiError(error);
        ToastUtil.show(outer.activity, errorInfo.getErrorMessage());
    }
}
