package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CustomerSaveErrorListener implements Response.ErrorListener {

	final AddOrModifyCustomerActivity activity;

	CustomerSaveErrorListener(AddOrModifyCustomerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The spinner is hidden and the screen stays open; a toast reports the failure.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		ToastUtil.show(activity.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
