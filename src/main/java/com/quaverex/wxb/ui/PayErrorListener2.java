/*
 * Handles a failed payment request by hiding loading, resetting paidWithBalance to 0 and showing a
 * message dialog with the error text and a single dismiss button.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;

class PayErrorListener2 implements com.android.volley.Response.ErrorListener
{
        private final PayZhuanCheActivity activity;
    
        PayErrorListener2(PayZhuanCheActivity activity)
        {
            this.activity = activity;
        }
        
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error)
        {
            this.activity.hideLoading();
            // With the counter back at 0, a later status poll in PayStatusResponseListener starts
            // its attempt count afresh.
            this.activity.paidWithBalance = 0;
            
            ErrorInfo errorInfo = ApiHelper.toApiError(error);
            MessageDialog dialog = new MessageDialog(activity.context);
            dialog.show();
            ToastUtil.setupDialog(activity.context, dialog);
            dialog.setMessage(errorInfo.getErrorMessage());
            dialog.setRightButton("确定", new ErrorDialogClickListener(this, dialog));
        }
}
