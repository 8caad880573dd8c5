/*
 * Shows the request error's message as a short toast on the fragment's activity. Unlike
 * ErrorToastListener, it does not hide the progress indicator.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class ErrorMessageListener implements Response.ErrorListener {

    final FreeInsuranceSelectCustomerFragment fragment;

    ErrorMessageListener(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showShortToast(fragment.activity, ApiHelper.toApiError(error).getMessage());
    }
}
