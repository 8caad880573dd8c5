/*
 * Volley error listener for WechatPayTask's order request. It hides the bridge activity's loading
 * indicator, converts the error with ApiHelper.toApiError and shows that message as a short toast.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class WechatPayErrorListener implements Response.ErrorListener {
    final WechatPayTask task;

    WechatPayErrorListener(WechatPayTask wechatPayTask) {
        this.task = wechatPayTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.bridge.activity.hideLoading();
        ErrorInfo errInfo = ApiHelper.toApiError(error);
        ToastUtil.showToast(task.bridge.activity, errInfo.getErrorMessage());
    }
}
