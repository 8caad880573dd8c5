/*
 * Volley error callback that stops the loading indicator and shows the API error in a
 * MessageDialog whose right button closes it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * <p/>
 * 支付申请错误对话框监听器
 */
class PayErrorDialogListener implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();

        final MessageDialog dialog = new MessageDialog(activity.context);
        // The dialog is shown first and then adjusted and filled, the same order used in
        // PayFailureDialogListener and PayStatusPollListener.
        dialog.show();
        ToastUtil.adjustDialog(activity.context, dialog);
        dialog.setMessage(ApiHelper.toApiError(error).getErrorMessage());
        dialog.setRightButton("确定", new PayDialogDismissClickListener(this, dialog));
    }

}
