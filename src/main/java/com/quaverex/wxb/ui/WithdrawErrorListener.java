/*
 * Error callback for WithdrawActivity requests: it turns the VolleyError into an API error and
 * toasts its message, changing no activity state.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class WithdrawErrorListener implements Response.ErrorListener {

    final WithdrawActivity activity;

    WithdrawErrorListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
