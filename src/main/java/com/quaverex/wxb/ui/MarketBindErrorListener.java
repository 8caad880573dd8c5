/*
 * On a failed bind-info load, switches the activity to its no-network status view whatever the
 * actual error was, then toasts the API error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class MarketBindErrorListener implements Response.ErrorListener {
	final MarketBindActivity activity;

	MarketBindErrorListener(MarketBindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
		ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
