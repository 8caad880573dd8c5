/*
 * Volley error listener that ends a loading state on the bridge. It hides the indicator, sets
 * payRetryCount to 0 and shows the converted error message as a short toast.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class RequestErrorHandler implements Response.ErrorListener {
    final JsBridge bridge;

    RequestErrorHandler(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.bridge.activity.hideLoading();
        this.bridge.payRetryCount = 0;
        ErrorInfo errInfo = ApiHelper.toApiError(error);
        ToastUtil.showToast(this.bridge.activity, errInfo.getErrorMessage());
    }
}
