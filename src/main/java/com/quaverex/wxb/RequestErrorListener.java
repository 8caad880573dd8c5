/*
 * Volley error listener used by RequestTask. It converts the failure with ApiHelper.toApiError and
 * shows its message as a long toast on the JsBridge2 host's activity.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class RequestErrorListener implements Response.ErrorListener {
    final RequestTask task;

    RequestErrorListener(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorInfo errInfo = ApiHelper.toApiError(error);
        ToastUtil.showLongToast(task.host.activity, errInfo.getErrorMessage());
    }
}
