/*
 * Reports a failed request from ChargeInsuranceSelectCustomerFragment by converting the Volley
 * error through ApiHelper and showing its message in a long toast. It does not change any fragment
 * state.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class CustomerErrorListener2 implements Response.ErrorListener {

    private final ChargeInsuranceSelectCustomerFragment fragment;

    CustomerErrorListener2(ChargeInsuranceSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ErrorInfo error = ApiHelper.toApiError(volleyError);
        ToastUtil.showLong(fragment.activity, error.getMessage());
    }
}
