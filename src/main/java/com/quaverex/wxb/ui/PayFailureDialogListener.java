/*
 * Volley error callback for a failed payment request: it hides loading, resets paidWithBalance and
 * reports the API error in a MessageDialog.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

/**
 * 付款失败对话框监听器
 */
class PayFailureDialogListener implements Response.ErrorListener {

        final PayActivity activity;

        PayFailureDialogListener(PayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.hideLoading();
            // Resetting to 0 restarts the count that PayStatusPollListener increments on each
            // poll, so a later attempt begins afresh.
            activity.paidWithBalance = 0;

            ErrorInfo info = ApiHelper.toApiError(error);

            final MessageDialog dialog = new MessageDialog(activity.context);
            dialog.show();
            ToastUtil.adjustDialog(activity.context, dialog);
            dialog.setMessage(info.getErrorMessage());
            // The right button only closes the dialog; the user stays on the pay screen.
            dialog.setRightButton("确定", new PayFailureDialogDismissListener(this, dialog));
        }

}
