/*
 * On a failed balance refresh, turns the Volley error into the app's API error and toasts its
 * message; nothing else on the screen is reset or retried.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class BalanceRefreshErrorListener implements Response.ErrorListener {
	final MyBalanceActivity activity;
	BalanceRefreshErrorListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
