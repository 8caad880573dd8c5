/*
 * Volley error listener for the registration request sent by PayTask2. It converts the VolleyError
 * through ApiHelper.toApiError and shows that message as a long toast on the bridge's activity.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class PayErrorListener2 implements Response.ErrorListener {
    final PayTask2 owner;

    PayErrorListener2(PayTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorInfo errInfo = ApiHelper.toApiError(error);
        ToastUtil.showLongToast(owner.bridge.activity, errInfo.getErrorMessage());
    }
}
