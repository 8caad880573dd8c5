/*
 * Toasts the API error message when a WithdrawToBankFragment request fails; unlike
 * WithdrawToBankErrorListener it leaves the fragment's load status untouched.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class WithdrawSubmitErrorListener implements Response.ErrorListener {

    final WithdrawToBankFragment fragment;

    WithdrawSubmitErrorListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
