/*
 * Failure path for a WebViewActivity request: it ends loading, resets statusCode to 0 so
 * payment-status counting starts over, and shows the API error message in a dialog that only
 * dismisses.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class WebViewErrorListener implements Response.ErrorListener {

    final WebViewActivity activity;

    WebViewErrorListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.statusCode = 0;

        // toApiError turns the VolleyError into an ErrorInfo, whose message fills the dialog.
        ErrorInfo errorInfo = ApiHelper.toApiError(error);

        MessageDialog messageDialog = new MessageDialog(activity.context);
        messageDialog.show();
        ToastUtil.setupDialog(activity.context, messageDialog);

        messageDialog.setMessage(errorInfo.getErrorMessage());
        messageDialog.setRightButton("确定", new ErrorDialogDismissClickListener(this, messageDialog));
    }
}
