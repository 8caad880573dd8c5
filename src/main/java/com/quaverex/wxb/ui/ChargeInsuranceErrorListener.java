/*
 * Handles a failed request from ChargeInsuranceSelectCustomerFragment by hiding the fragment
 * activity's loading indicator and converting the Volley error with ApiHelper. A negative error
 * code is shown as a toast, and any other code is shown in a modal MessageDialog.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class ChargeInsuranceErrorListener implements Response.ErrorListener {

    final ChargeInsuranceSelectCustomerFragment fragment;

    ChargeInsuranceErrorListener(ChargeInsuranceSelectCustomerFragment src) {
        this.fragment = src;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        this.fragment.activity.dismissLoading();
        ErrorInfo errorInfo = ApiHelper.toApiError(paramVolleyError);
        // A negative code stops here after the toast. Zero or positive codes fall through to the
        // dialog, whose right button closes it.
        if (errorInfo.getErrorCode() < 0) {
            ToastUtil.showToast(this.fragment.activity, ApiHelper.toApiError(paramVolleyError).getErrorMessage());
            return;
        }

        MessageDialog dialog = new MessageDialog(this.fragment.activity);
        dialog.show();

        ToastUtil.setCurrentDialog(this.fragment.activity, dialog);

        dialog.setMessage(errorInfo.getErrorMessage());
        dialog.setRightButton("确定", new DismissOnClickListener(this, dialog));
    }
}
