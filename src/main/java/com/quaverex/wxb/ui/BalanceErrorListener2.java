/*
 * Handles a failed balance-list request for BalanceDetailActivity: ends the list's refresh state,
 * then toasts the message that ApiHelper derives from the Volley error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class BalanceErrorListener2 implements Response.ErrorListener{
	final BalanceDetailActivity activity;
	
	BalanceErrorListener2(BalanceDetailActivity activity){ 
		this.activity = activity;
	}
	
	@Override
    public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getMessage());
    }

}
