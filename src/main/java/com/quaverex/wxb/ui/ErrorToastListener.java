/*
 * On a failed request, hides the activity's progress indicator and shows the error's message as a
 * short toast.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class ErrorToastListener implements Response.ErrorListener {

    final FreeInsuranceSelectCustomerFragment fragment;

    ErrorToastListener(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is hidden first, so a failed request does not leave the indicator on screen
        // behind the toast.
        fragment.activity.hideProgress();
        ToastUtil.showShortToast(fragment.activity, ApiHelper.toApiError(error).getMessage());
    }
}
