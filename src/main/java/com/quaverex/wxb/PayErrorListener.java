/*
 * Handles a failed order payment request by hiding the loading indicator and showing the API error
 * as a toast. It leaves payRetries alone because polling has not started yet.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class PayErrorListener implements com.android.volley.Response.ErrorListener {
    final PayTask task;

    PayErrorListener(PayTask outer) {
        task = outer;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        task.outer.activity.hideLoading();
        ErrorInfo error2 = ApiHelper.toApiError(error);
        ToastUtil.show(task.outer.activity, error2.getErrorMessage());
    }
}
