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
	 * The spinner is not hidden here and the screen stays open; only a toast reports the failure.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(activity.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
