/*
 * On a failed balance request, converts the Volley error to the app's API error and shows its
 * message as a toast; nothing is retried and no view state changes.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class BalanceErrorListener implements Response.ErrorListener {
	final MyBalanceActivity activity;

	BalanceErrorListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
