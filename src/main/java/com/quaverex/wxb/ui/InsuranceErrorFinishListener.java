/*
 * On a failed request, hides the progress indicator and then reports the error. A negative error
 * code gives a plain toast; any other code gives a message dialog whose single button closes it
 * and finishes the activity.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class InsuranceErrorFinishListener implements Response.ErrorListener {

    final FreeInsuranceSelectCustomerFragment fragment;

    InsuranceErrorFinishListener(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.activity.hideProgress();
        final ErrorInfo info = ApiHelper.toApiError(error);
        // Example: code -1 goes to the toast, while code 0 or 100 goes to the dialog.
        if (info.getErrorCode() < 0) {
            ToastUtil.showToast(fragment.activity, ApiHelper.toApiError(error).getMessage());
        } else {
            final MessageDialog dialog = new MessageDialog(fragment.activity);
            // show() comes before adjustDialog and setMessage, so both act on a dialog already on
            // screen.
            dialog.show();
            ToastUtil.adjustDialog(fragment.activity, dialog);
            dialog.setMessage(info.getMessage());
            dialog.setRightButton("确定", new DismissAndFinishClickListener(this, dialog));
        }
    }
}
