/*
 * Handles a failed recharge-order request sent by WebViewActivityClient: it hides the loading
 * indicator and shows the API error message in a dialog whose OK button only dismisses it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class PayOrderErrorListener3 implements Response.ErrorListener {
    final WebViewActivityClient parent;

    PayOrderErrorListener3(WebViewActivityClient parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike WebViewErrorListener, it leaves activity.statusCode unchanged.
        parent.activity.hideLoading();

        MessageDialog messageDialog = new MessageDialog(parent.activity.context);
        messageDialog.show();
        ToastUtil.setupDialog(parent.activity.context, messageDialog);

        messageDialog.setMessage(ApiHelper.toApiError(error).getErrorMessage());
        messageDialog.setRightButton("确定", new PayOrderDismissClickListener(this, messageDialog));
    }
}
