/*
 * Reports a failed order request: hides loading and opens a message dialog with the error text,
 * whose button only dismisses it. Unlike PayErrorListener2 it leaves paidWithBalance unchanged.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class PayOrderErrorListener2 implements com.android.volley.Response.ErrorListener
{
        private final PayZhuanCheActivity activity;
        
        PayOrderErrorListener2(PayZhuanCheActivity activity)
        {
            this.activity = activity;
        }
        
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error)
        {
            this.activity.hideLoading();

            MessageDialog dialog = new MessageDialog(activity.context);
            dialog.show();
            ToastUtil.setupDialog(activity.context, dialog);
            dialog.setMessage(ApiHelper.toApiError(error).getErrorMessage());
            dialog.setRightButton("确定", new DismissDialogClickListener(this, dialog));
        }
}
