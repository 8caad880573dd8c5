/*
 * Handles a failed load of payment info: hides loading, toasts the error message and, if the
 * content is not yet visible, switches the screen to the no-network state.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class PayInfoErrorListener implements com.android.volley.Response.ErrorListener
{
    
    private final PayZhuanCheActivity activity;
    
    PayInfoErrorListener(PayZhuanCheActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        this.activity.hideLoading();

        ErrorInfo errorInfo = ApiHelper.toApiError(error);
        ToastUtil.showToast(this.activity.context, errorInfo.getErrorMessage());
        // When content from an earlier load is already showing, it stays and only the toast
        // appears.
        if (this.activity.contentView.getVisibility() != View.VISIBLE)
            this.activity.setLoadStatus(LoadStatus.STATUS_NO_NETWORK);
        if (errorInfo.getErrorCode() > 0)
        {
            
        }
    }
}
