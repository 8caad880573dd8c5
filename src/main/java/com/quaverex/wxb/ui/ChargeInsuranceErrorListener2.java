/*
 * Handles a failed insurance-list request for ChargeInsuranceFragment. It shows the no-network
 * status only when nothing is listed yet, and it always toasts the converted error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class ChargeInsuranceErrorListener2 implements Response.ErrorListener {

    private final ChargeInsuranceFragment fragment;

    ChargeInsuranceErrorListener2(ChargeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // If the adapter already has items, the old list stays visible and only the toast reports
        // the failure.
        if (fragment.adapter.getCount() == 0) {
            fragment.showLoadStatus(LoadStatus.STATUS_NO_NETWORK);
        }
        ErrorInfo result = ApiHelper.toApiError(volleyError);
        ToastUtil.showShort(fragment.activity,
                result.getMessage());
    }
}
