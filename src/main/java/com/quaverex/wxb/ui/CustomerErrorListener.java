/*
 * Handles a failed customer-data request for SelectCustomActivity. Whatever the error type, it
 * switches the status display to the no-network state and toasts the message that ApiHelper
 * derives.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class CustomerErrorListener implements Response.ErrorListener{
	final SelectCustomActivity activity;
	
	CustomerErrorListener(SelectCustomActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onErrorResponse(VolleyError error) {
		activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
    	ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getMessage());
    }
	
}
